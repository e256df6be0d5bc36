package com.braronix.common.studylib.step;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its steps one after another: each step runs when the one before it has finished. A page's
 * segment runs from its {@link AutoSkipStep} to its {@link StartAnswerStep}, where the page waits for
 * the answer.
 */
public class StepQueue {

    private final List<Step> steps = new ArrayList<>();
    /**
     * The group whose steps this queue runs (it finishes when they are done); null for a lesson queue.
     */
    private final StepGroup group;
    private int current = -1;

    public StepQueue() {
        this(null);
    }

    StepQueue(StepGroup group) {
        this.group = group;
    }

    public void add(Step step) {
        steps.add(step);
    }

    /**
     * Runs the step after the current one (the first one at the start).
     */
    public void step() {
        if (current < steps.size()) {
            runAt(current + 1);
        }
    }

    /**
     * The running (or waiting) step; null before the start and after the end.
     */
    public Step getCurrentStep() {
        return current >= 0 && current < steps.size() ? steps.get(current) : null;
    }

    /**
     * Stops the prompts still playing and runs the segment's StartAnswerStep. Does nothing when it is
     * already current or lies behind.
     */
    public void seekToCurrentSegmentEnd() {
        if (getCurrentStep() == null) {
            return;
        }
        for (int i = current; i < steps.size(); i++) {
            Step step = steps.get(i);
            if (step instanceof StartAnswerStep) {
                if (i > current) {
                    jumpTo(i);
                }
                return;
            }
            if ((i > current && step instanceof AutoSkipStep) || step instanceof FinishStep) {
                return;
            }
        }
    }

    /**
     * Stops the current step and runs the segment again from its AutoSkipStep.
     */
    public void seekToStartSegment() {
        if (getCurrentStep() == null) {
            return;
        }
        for (int i = current; i >= 0; i--) {
            if (steps.get(i) instanceof AutoSkipStep) {
                jumpTo(i);
                return;
            }
        }
    }

    /**
     * Stops and cleans every step; none moves the queue afterwards.
     */
    public void clean() {
        for (Step step : steps) {
            step.clean();
        }
    }

    void restart() {
        current = -1;
        step();
    }

    void onStepFinish(Step step) {
        if (step == getCurrentStep()) {
            step();
        }
    }

    private void jumpTo(int position) {
        Step running = getCurrentStep();
        // Moved first, so the stopped step's finish does not move the queue.
        current = position;
        if (running != null && running != steps.get(position)) {
            running.setFinish(true);
        }
        runAt(position);
    }

    private void runAt(int position) {
        current = position;
        if (position < steps.size()) {
            steps.get(position).run(this);
        } else if (group != null) {
            group.setFinish(true);
        }
    }
}
