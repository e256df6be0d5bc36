package com.braronix.common.studylib.step;

/**
 * Runs its steps in order, as one step that finishes when the last of them has finished.
 */
public class StepGroup extends BaseStep {

    private final StepQueue steps = new StepQueue(this);

    public void add(Step step) {
        steps.add(step);
    }

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        steps.restart();
    }

    @Override
    public void clean() {
        super.clean();
        steps.clean();
    }
}
