package com.braronix.common.studylib.step;

/**
 * The end of a page's segment: the child answers now. It waits until the answer finishes it.
 */
public class StartAnswerStep extends BaseStep {

    public interface StartAnswerStepListener {
        void onStartAnswerStep();
    }

    private StartAnswerStepListener listener;

    public StartAnswerStep(StartAnswerStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        listener.onStartAnswerStep();
    }
}
