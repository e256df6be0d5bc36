package com.braronix.common.studylib.step;

/**
 * The last step: tells the listener, then the queue has ended.
 */
public class FinishStep extends BaseStep {

    public interface FinishStepListener {
        void onStepFinish();
    }

    private FinishStepListener listener;

    public FinishStep(FinishStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        listener.onStepFinish();
        setFinish(true);
    }
}
