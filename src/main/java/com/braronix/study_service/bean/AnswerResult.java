/*
 * Holds one answer outcome: an int correctness flag and a list of answer values. The single-int
 * constructor stores one element, and the list constructor copies every element of the given list.
 */
package com.braronix.study_service.bean;

import java.util.ArrayList;
import java.util.List;

//用户答题结果
public class AnswerResult  {
    public AnswerResult(int isCorrect, int result) {
        this.isCorrect = isCorrect;
        this.result.clear();
        this.result.add(result);
    }

    /**
     * A null list leaves result empty rather than null, so getResult never returns null.
     */
    public AnswerResult(int isCorrect, List<Integer> result) {
        this.isCorrect = isCorrect;
        this.result.clear();
        if(result != null) {
            this.result.addAll(result);
        }
    }

    private int isCorrect;
    private List<Integer> result = new ArrayList<>();

    public int getIsCorrect() {
        return isCorrect;
    }


    public List<Integer> getResult() {
        return result;
    }


}
