package com.braronix.study_service.bean.score;

//课程信息
public class LessonInfo {
}
