package com.braronix.commonres.voice;

/**
 * The click sound of buttons (called from the click bindings).
 */
public class GlobalClickSound {

    public static void play() {
        // Screens that never called SoundPlayUtil.init still click.
        SoundPlayUtil.init();
        SoundPlayUtil.clickSound.play();
    }
}
