/*
 * Asks a listener to build the UI for one answer of a question at a given index, then marks the
 * step finished at once without waiting on the listener.
 */
package com.braronix.app_step_2_play.mvp.step;

import com.braronix.common.studylib.step.BaseStep;
import com.braronix.common.studylib.step.StepQueue;
import com.braronix.study_service.bean.Play2ConfigInfo;

public class AnswerUIBuildStep extends BaseStep {

    public interface OnAnswerUIBuildStepListener {
        void onAnswerUIBuildStep(Play2ConfigInfo.QuestionInfo questionInfo, Play2ConfigInfo.AnswerInfo answerInfo, int index);
    }

    private OnAnswerUIBuildStepListener listener;
    private Play2ConfigInfo.QuestionInfo questionInfo;
    private Play2ConfigInfo.AnswerInfo answerInfo;
    private int index;
    public AnswerUIBuildStep(Play2ConfigInfo.QuestionInfo questionInfo, Play2ConfigInfo.AnswerInfo answerInfo, int index, OnAnswerUIBuildStepListener listener) {
        this.questionInfo = questionInfo;
        this.answerInfo = answerInfo;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void run(StepQueue queue) {
        // The callback fires only while isExecuted is false, but super.run and setFinish(true)
        // still happen on every run call, so a repeated run finishes the step again without
        // rebuilding.
        if(!isExecuted()) {
            listener.onAnswerUIBuildStep(questionInfo, answerInfo, index);
        }
        super.run(queue);
        setFinish(true);
    }
}
