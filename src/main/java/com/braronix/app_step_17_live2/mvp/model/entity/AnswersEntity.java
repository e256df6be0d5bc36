/*
 * Holds one answer's fields as plain values with getters only. Nothing in the class sets them, so
 * they are filled by whatever populates the object.
 */
package com.braronix.app_step_17_live2.mvp.model.entity;

/**
 * One answer as received. Live2Entity.toLive2Data copies it into AnswerInfo, with data renamed
 * to text.
 */
public class AnswersEntity {
    private int id;
    private int is_correct;
    private String data;
    private String audio;
    private String color;
    private int color_type;
    private int which;

    public int getId() {
        return id;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public String getData() {
        return data;
    }

    public String getAudio() {
        return audio;
    }

    public String getColor() {
        return color;
    }

    public int getColor_type() {
        return color_type;
    }

    public int getWhich() {
        return which;
    }
}
