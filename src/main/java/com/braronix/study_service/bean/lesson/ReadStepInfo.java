package com.braronix.study_service.bean.lesson;

//微课 朗读步骤
public class ReadStepInfo {
}
