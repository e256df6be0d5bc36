package com.braronix.commonres.voice;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Sound;

import com.braronix.commonres.R;

/**
 * Holds the shared effect sounds (the click sound) for the whole app.
 */
public class SoundPlayUtil {

    static Sound clickSound;

    /**
     * Loads the effect sounds once; later calls do nothing.
     */
    public static void init() {
        if (clickSound == null) {
            clickSound = TinyAudio.INSTANCE.newSound(R.raw.public_click);
        }
    }
}
