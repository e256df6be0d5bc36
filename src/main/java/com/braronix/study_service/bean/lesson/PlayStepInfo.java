package com.braronix.study_service.bean.lesson;

import com.braronix.study_service.bean.EntranceInfo;
import com.braronix.study_service.bean.Play2ConfigInfo;

import java.util.List;

//微课 答题步骤
public class PlayStepInfo {
    private EntranceInfo entrance;
    private List<Play2ConfigInfo.QuestionInfo> questions;

    /**
     * Hands the entrance and questions over by reference, in the step-20 config shape.
     */
    public Play2ConfigInfo toPlay2Config() {
        Play2ConfigInfo config = new Play2ConfigInfo();
        config.setEntrance(entrance);
        config.setQuestions(questions);
        return config;
    }
}
