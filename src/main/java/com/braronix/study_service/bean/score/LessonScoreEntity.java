/*
 * Pairs an int score with an int step type for one lesson step; LessonScoreListData holds a list
 * of these.
 */
package com.braronix.study_service.bean.score;

public class LessonScoreEntity {
    private int score;
    private int stepType;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }
}
