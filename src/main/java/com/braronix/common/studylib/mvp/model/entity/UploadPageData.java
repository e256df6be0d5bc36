package com.braronix.common.studylib.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of one page: whether it is correct (1), the chosen answer ids and the page's score, or the
 * data (a recording's address) of a recorded page.
 */
public class UploadPageData implements Serializable {
    private int isCorrect;
    private List<Integer> answers;
    private int score;
    private String data;

    public UploadPageData() {
    }

    public UploadPageData(int isCorrect, List<Integer> answers, int score) {
        this.isCorrect = isCorrect;
        this.answers = answers;
        this.score = score;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public List<Integer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Integer> answers) {
        this.answers = answers;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
