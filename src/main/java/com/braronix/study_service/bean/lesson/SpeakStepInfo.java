package com.braronix.study_service.bean.lesson;

//微课 开口步骤
public class SpeakStepInfo {
}
