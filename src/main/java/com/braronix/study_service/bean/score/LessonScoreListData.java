/*
 * Groups step scores under one lesson key: stepList holds LessonScoreEntity items, and
 * CourseLessonData carries a list of these groups.
 */
package com.braronix.study_service.bean.score;

import java.util.List;

public class LessonScoreListData {
    private String lessonKey;
    private List<LessonScoreEntity>  stepList;

    public String getLessonKey() {
        return lessonKey;
    }

    public void setLessonKey(String lessonKey) {
        this.lessonKey = lessonKey;
    }

    public List<LessonScoreEntity> getStepList() {
        return stepList;
    }

    public void setStepList(List<LessonScoreEntity> stepList) {
        this.stepList = stepList;
    }
}
