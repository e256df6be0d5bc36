/*
 * Mutable answer bean in which each field has a plain getter and setter with no checks. A new
 * instance holds 0 in every int and null in every string.
 */
package com.braronix.study_service.bean.live2;

/**
 * One answer of a QuestionInfo. Filled from config JSON, from AnswersEntity in
 * Live2Entity.toLive2Data, or by a Gson copy of Play2ConfigInfo.AnswerInfo.
 */
public class AnswerInfo {
    private int id;
    //1 为正确答案
    private int is_correct;
    private String text;
    private String audio;
    private String color;
    private int color_type;
    private int which;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_correct() {
        return is_correct;
    }

    /**
     * Any int is stored as given; nothing maps other values onto 0 or 1.
     */
    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getColor_type() {
        return color_type;
    }

    public void setColor_type(int color_type) {
        this.color_type = color_type;
    }

    /**
     * which and color_type are kept as raw ints; this class gives them no meaning.
     */
    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }
}
