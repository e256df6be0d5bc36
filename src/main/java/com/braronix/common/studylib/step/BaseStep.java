package com.braronix.common.studylib.step;

/**
 * Keeps the queue of a running step and whether the step has ever run.
 */
public class BaseStep implements Step {

    private StepQueue queue;
    private boolean executed;

    @Override
    public void run(StepQueue queue) {
        this.queue = queue;
        executed = true;
    }

    @Override
    public void setFinish(boolean finish) {
        // Only the first finish of a run moves the queue on.
        if (finish && queue != null) {
            StepQueue running = queue;
            queue = null;
            running.onStepFinish(this);
        }
    }

    /**
     * True once the step has run; a re-run (after {@link StepQueue#seekToStartSegment()}) keeps it.
     */
    protected boolean isExecuted() {
        return executed;
    }

    @Override
    public void clean() {
        queue = null;
    }
}
