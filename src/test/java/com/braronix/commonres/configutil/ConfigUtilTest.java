package com.braronix.commonres.configutil;

import static org.junit.Assert.assertEquals;

import com.braronix.commonres.R;

import org.junit.Test;

public class ConfigUtilTest {

    @Test
    public void eachPlayStepHasItsOwnBackgroundAndOtherStepsTheSharedOne() {
        assertEquals(R.drawable.public_bg_step_a, ConfigUtil.getStepBg(2));
        assertEquals(R.drawable.public_bg_step_b, ConfigUtil.getStepBg(20));
        assertEquals(R.drawable.public_bg_step_c, ConfigUtil.getStepBg(17));
    }
}
