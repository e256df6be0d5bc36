/*
 * Groups a lesson's three steps, each in its own typed object: play, read and speak. Every
 * accessor is a plain getter or setter with no checks, so any step left unset reads back as null.
 */
package com.braronix.study_service.bean;

import com.braronix.study_service.bean.lesson.PlayStepInfo;
import com.braronix.study_service.bean.lesson.ReadStepInfo;
import com.braronix.study_service.bean.lesson.SpeakStepInfo;

//微课配置
public class LessonConfigInfo {
    private PlayStepInfo playStep;
    private ReadStepInfo readStep;
    private SpeakStepInfo speakStep;

    public PlayStepInfo getPlayStep() {
        return playStep;
    }

    public void setPlayStep(PlayStepInfo playStep) {
        this.playStep = playStep;
    }

    public ReadStepInfo getReadStep() {
        return readStep;
    }

    public void setReadStep(ReadStepInfo readStep) {
        this.readStep = readStep;
    }

    public SpeakStepInfo getSpeakStep() {
        return speakStep;
    }

    public void setSpeakStep(SpeakStepInfo speakStep) {
        this.speakStep = speakStep;
    }
}
