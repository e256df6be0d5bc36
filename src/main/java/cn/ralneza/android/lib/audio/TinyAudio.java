package cn.ralneza.android.lib.audio;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.RawRes;

import cn.ralneza.android.lib.audio.interfaces.Music;
import cn.ralneza.android.lib.audio.interfaces.Sound;

import com.blankj.utilcode.util.Utils;

/**
 * Factory of the players: {@link Music} on MediaPlayer, {@link Sound} on SoundPool.
 */
public final class TinyAudio {

    public static final TinyAudio INSTANCE = new TinyAudio();

    private TinyAudio() {
    }

    /**
     * A music without a track yet; it plays through {@link Music#play(String)}.
     */
    public Music newMusic() {
        return new AndroidMusic(null);
    }

    public Music newMusic(@RawRes int resId) {
        return new AndroidMusic(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + Utils.getApp().getPackageName() + "/" + resId).toString());
    }

    /**
     * @param urlOrPath an http(s) URL or a local file path
     */
    public Music newMusic(String urlOrPath) {
        return new AndroidMusic(urlOrPath);
    }

    public Sound newSound(@RawRes int resId) {
        return new AndroidSound(resId);
    }
}
