/*
 * Holds one quiz question as parsed from the live-step response, together with its answer options,
 * read-aloud fields and feedback media for right and wrong answers. It carries no logic;
 * Live2Entity.toLive2Data reads its getters to build a QuestionInfo, copying most fields
 * unchanged.
 */
package com.braronix.app_step_17_live2.mvp.model.entity;

import java.util.List;

public class QuestionEntity {
    private int answer_type;
    /**
     * Not read by toLive2Data, so it has no effect on the converted question.
     */
    private long begin_time;
    private int correct_count;
    private int duration;
    /**
     * Also serves as the page id key: the presenter looks it up in saved page data to restore the
     * question's status and score.
     */
    private int id;
    private String image;
    private String text;
    /**
     * Position of the question in the video; kept as a long here but cast to int for the seek bar
     * mark.
     */
    private long show_time;
    /**
     * Stored as an int flag, but the conversion to QuestionInfo does not read it.
     */
    private int need_pause;
    /**
     * Must be non-null when converting, since each entry becomes one AnswerInfo in the same order.
     */
    private List<AnswersEntity> answers;
    /*
    * 朗读题需要的字段
    * */
    private String read_title;
    private String read_text;
    private String read_audio;
    private String read_color;


    /**
     * Tip image and audio shown after a correct or wrong answer; all four are copied unchanged
     * into QuestionInfo.
     */
    private String correct_tip_image;
    private String correct_tip_audio;
    private String error_tip_image;
    private String error_tip_audio;


    public String getRead_title() {
        return read_title;
    }

    public void setRead_title(String read_title) {
        this.read_title = read_title;
    }

    public String getRead_text() {
        return read_text;
    }

    public void setRead_text(String read_text) {
        this.read_text = read_text;
    }

    public String getRead_audio() {
        return read_audio;
    }

    public void setRead_audio(String read_audio) {
        this.read_audio = read_audio;
    }

    public String getRead_color() {
        return read_color;
    }

    public void setRead_color(String read_color) {
        this.read_color = read_color;
    }


    public int getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(int answer_type) {
        this.answer_type = answer_type;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getShow_time() {
        return show_time;
    }

    public void setShow_time(long show_time) {
        this.show_time = show_time;
    }

    public int getNeed_pause() {
        return need_pause;
    }

    public void setNeed_pause(int need_pause) {
        this.need_pause = need_pause;
    }

    public List<AnswersEntity> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersEntity> answers) {
        this.answers = answers;
    }

    public String getCorrect_tip_image() {
        return correct_tip_image;
    }

    public void setCorrect_tip_image(String correct_tip_image) {
        this.correct_tip_image = correct_tip_image;
    }

    public String getCorrect_tip_audio() {
        return correct_tip_audio;
    }

    public void setCorrect_tip_audio(String correct_tip_audio) {
        this.correct_tip_audio = correct_tip_audio;
    }

    public String getError_tip_image() {
        return error_tip_image;
    }

    public void setError_tip_image(String error_tip_image) {
        this.error_tip_image = error_tip_image;
    }

    public String getError_tip_audio() {
        return error_tip_audio;
    }

    public void setError_tip_audio(String error_tip_audio) {
        this.error_tip_audio = error_tip_audio;
    }
}
