package com.braronix.commonres.configutil;

import androidx.annotation.DrawableRes;

import com.braronix.commonres.R;

public final class ConfigUtil {
    private ConfigUtil() {
    }

    /** Default background of a step: step 2 and step 20 have their own, other steps the shared one. */
    @DrawableRes
    public static int getStepBg(int stepType) {
        switch (stepType) {
            case 2:
                return R.drawable.public_bg_step_a;
            case 20:
                return R.drawable.public_bg_step_b;
            default:
                return R.drawable.public_bg_step_c;
        }
    }
}
