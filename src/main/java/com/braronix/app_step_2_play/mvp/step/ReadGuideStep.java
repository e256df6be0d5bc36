/*
 * Runs the read-the-instruction step by calling the listener's onReadGuide after the base run; the
 * step does not finish itself here.
 */
package com.braronix.app_step_2_play.mvp.step;

import com.braronix.common.studylib.step.BaseStep;
import com.braronix.common.studylib.step.StepQueue;

/**
 * 朗读指令步骤
 */
public class ReadGuideStep extends BaseStep {

    private ReadGuideListener listener;

    public ReadGuideStep(ReadGuideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        listener.onReadGuide();
    }

    public interface ReadGuideListener {
        void onReadGuide();
    }
}
