/*
 * When run, hands the building of one question's answer-result page to a listener, together with
 * its page index. Unlike the other build steps, run never marks itself finished. The listener
 * receives the step itself, so finishing is left to code outside this class.
 */
package com.braronix.app_step_2_play.mvp.step;

import com.braronix.common.studylib.step.BaseStep;
import com.braronix.common.studylib.step.StepQueue;
import com.braronix.study_service.bean.Play2ConfigInfo;

public class AnswerResultUIBuildStep extends BaseStep {

    public interface AnswerResultStepListener {
        void onAnswerResultUIBuildStep(AnswerResultUIBuildStep step, Play2ConfigInfo.QuestionInfo questionInfo, int index);
    }

    private AnswerResultStepListener listener;
    private Play2ConfigInfo.QuestionInfo questionInfo;
    private int pageIndex;

    public AnswerResultUIBuildStep(Play2ConfigInfo.QuestionInfo questionInfo, int pageIndex, AnswerResultStepListener listener) {
        this.questionInfo = questionInfo;
        this.pageIndex = pageIndex;
        this.listener = listener;
    }

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        listener.onAnswerResultUIBuildStep(this, questionInfo, pageIndex);
    }
}
