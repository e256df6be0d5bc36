package com.braronix.common.studylib.step;

/**
 * One entry of a {@link StepQueue}.
 */
public interface Step {

    /**
     * Starts the step; the queue waits until the step calls {@link #setFinish(boolean)} with true.
     */
    void run(StepQueue queue);

    /**
     * true ends the step (and stops what it plays); a running step then hands the turn back to its
     * queue.
     */
    void setFinish(boolean finish);

    /**
     * Releases what the step holds; afterwards it no longer moves its queue.
     */
    void clean();
}
