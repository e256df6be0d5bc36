package com.braronix.commonsdk.config;

public final class StepTypeUtil {
    private StepTypeUtil() {
    }

    /** The step types here are the real ones the callers compare with. */
    public static int getRealStepType(int stepType) {
        return stepType;
    }
}
