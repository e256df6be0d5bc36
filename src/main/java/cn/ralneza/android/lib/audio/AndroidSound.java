/*
 * Plays one raw resource as a short effect through a SoundPool of its own. The constructor starts
 * the load, play either fires the sound or sets playWhenLoaded, and onLoadComplete turns that flag
 * into a real play once loading succeeds. After dispose, soundPool is null and every later play
 * returns at once.
 */
package cn.ralneza.android.lib.audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

import cn.ralneza.android.lib.audio.interfaces.Sound;

import com.blankj.utilcode.util.Utils;

/**
 * {@link Sound} on its own SoundPool. A play asked for before the sound has loaded happens once it
 * has loaded.
 */
class AndroidSound implements Sound, SoundPool.OnLoadCompleteListener {

    private SoundPool soundPool;
    private final int soundId;
    private boolean loaded;
    private boolean playWhenLoaded;

    AndroidSound(int resId) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener(this);
        // The id returned here is the one play passes back to the pool; the pool only ever holds
        // this one sound.
        soundId = soundPool.load(Utils.getApp(), resId, 1);
    }

    @Override
    public void play() {
        if (soundPool == null) {
            return;
        }
        if (loaded) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        } else {
            playWhenLoaded = true;
        }
    }

    @Override
    public void dispose() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Status 0 means success. A failed load leaves loaded false, so a pending play stays
        // pending and each later play only sets the flag again.
        loaded = status == 0;
        if (loaded && playWhenLoaded) {
            playWhenLoaded = false;
            play();
        }
    }
}
