/*
 * Mutable state for one fill item: an image reference, a type code, the correct and selected ids,
 * two selection flags, and two YoYo animation handles. Every member is a plain getter and setter
 * pair, so the entity itself does no comparing of ids and runs no animations.
 */
package com.braronix.study_service.bean.live2;

import com.daimajia.androidanimations.library.YoYo;

public class FillEntity {
    public static int FILL_TYPE_MARK = 1;
    public static int FILL_TYPE_IMAGE = 0;
    private String image;
    /**
     * Defaults to -1 while selectId defaults to 0, so the two never match before either setter has
     * run.
     */
    private int correctId = -1;
    private int selectId;
    private boolean isCurrentAnswer;
    private boolean isSelected;
    private int type;
    /**
     * YoYo returns a handle like this when an animation starts playing; keeping it here lets that
     * animation be stopped or queried later through this entity.
     */
    private YoYo.YoYoString yoYoAnswer;
    private YoYo.YoYoString yoYoShow;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public YoYo.YoYoString getYoYoShow() {
        return yoYoShow;
    }

    public void setYoYoShow(YoYo.YoYoString yoYoShow) {
        this.yoYoShow = yoYoShow;
    }

    public YoYo.YoYoString getYoYoAnswer() {
        return yoYoAnswer;
    }

    public void setYoYoAnswer(YoYo.YoYoString yoYoAnswer) {
        this.yoYoAnswer = yoYoAnswer;
    }

    public boolean isCurrentAnswer() {
        return isCurrentAnswer;
    }

    public void setCurrentAnswer(boolean currentAnswer) {
        isCurrentAnswer = currentAnswer;
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCorrectId() {
        return correctId;
    }

    public void setCorrectId(int correctId) {
        this.correctId = correctId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
