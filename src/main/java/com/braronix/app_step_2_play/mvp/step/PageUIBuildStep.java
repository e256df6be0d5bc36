/*
 * Asks a listener to build the page for one question at a given index and finishes the step
 * straight away.
 */
package com.braronix.app_step_2_play.mvp.step;

import com.braronix.common.studylib.step.BaseStep;
import com.braronix.common.studylib.step.StepQueue;
import com.braronix.study_service.bean.Play2ConfigInfo;

public class PageUIBuildStep extends BaseStep {

    public interface PageUIBuildStepListener {
        void onPageUIBuildStep(Play2ConfigInfo.QuestionInfo questionInfo, int index);
    }

    private Play2ConfigInfo.QuestionInfo questionInfo;
    private int index;
    private PageUIBuildStepListener listener;

    public PageUIBuildStep(Play2ConfigInfo.QuestionInfo questionInfo, int index, PageUIBuildStepListener listener) {
        this.questionInfo = questionInfo;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void run(StepQueue queue) {
        // The build callback is skipped once the step reports it was executed, yet super.run and
        // setFinish still happen each time run is called.
        if(!isExecuted()) {
            listener.onPageUIBuildStep(questionInfo, index);
        }
        super.run(queue);
        setFinish(true);
    }
}
