package com.braronix.common.studylib.step;

/**
 * Marks the start of a page's segment and finishes at once.
 */
public class AutoSkipStep extends BaseStep {

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        setFinish(true);
    }
}
