/*
 * Response body pairing one CourseLessonBean schedule item with a list of LessonScoreListData
 * score groups, extending BaseResponse parameterised with its own type.
 */
package com.braronix.study_service.bean.score;

import com.braronix.commonsdk.entity.BaseResponse;

import java.util.List;

public class CourseLessonData extends BaseResponse<CourseLessonData> {
    private CourseLessonBean ClassScheduleItemInfoV2;
private  List<LessonScoreListData> dataList;

    public CourseLessonBean getClassScheduleItemInfoV2() {
        return ClassScheduleItemInfoV2;
    }

    public void setClassScheduleItemInfoV2(CourseLessonBean classScheduleItemInfoV2) {
        ClassScheduleItemInfoV2 = classScheduleItemInfoV2;
    }

    public List<LessonScoreListData> getDataList() {
        return dataList;
    }

    public void setDataList(List<LessonScoreListData> dataList) {
        this.dataList = dataList;
    }
}
