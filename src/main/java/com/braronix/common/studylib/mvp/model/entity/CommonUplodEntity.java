/*
 * A plain holder for one step run's upload context. Its fields are set one by one and read back,
 * for example by StudyEndFragment, which draws `totalScore` as the number of stars and `score` as
 * the filled ones.
 */
package com.braronix.common.studylib.mvp.model.entity;

/** The upload context of one step run: the step and lesson, the batch, the score and the total score. */
public class CommonUplodEntity {
    private int stepType;
    private String batchId;
    private String classKey;
    private String lessonKey;
    /**
     * Ints start at 0 and strings at null until their setters run, so an unset total draws no
     * stars.
     */
    private int totalScore;
    private int score;

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getClassKey() {
        return classKey;
    }

    public void setClassKey(String classKey) {
        this.classKey = classKey;
    }

    public String getLessonKey() {
        return lessonKey;
    }

    public void setLessonKey(String lessonKey) {
        this.lessonKey = lessonKey;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
