/*
 * An ARouter IProvider that keeps the current subject key and takes lesson step data as one
 * string, while getStepEntity returns it as a LessonStepEntity list.
 */
package com.braronix.study_service.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.braronix.study_service.bean.score.LessonStepEntity;

import java.util.List;

public interface StudyInfoService extends IProvider {
    void setSubjectKey(String subjectKey);
    String getSubjectKey();
    //lessonStepEntity
    void setLessonStepEntity(String entity);
    List<LessonStepEntity> getStepEntity();
}
