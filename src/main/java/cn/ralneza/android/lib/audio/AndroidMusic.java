package cn.ralneza.android.lib.audio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.ralneza.android.lib.audio.interfaces.Music;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

/**
 * {@link Music} on a MediaPlayer. The player is made on play and released on stop, so stop and
 * dispose are safe in every state; looping and volume are kept and applied to each new player.
 */
class AndroidMusic implements Music, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "TinyAudio";

    private String source;
    private MediaPlayer player;
    private boolean prepared;
    private boolean looping;
    private float volume = 1f;
    private boolean disposed;
    private OnCompletionListener listener;

    AndroidMusic(String source) {
        this.source = source;
    }

    @Override
    public void play() {
        if (disposed || source == null) {
            return;
        }
        if (player != null) {
            // Prepared: start again from the beginning; still preparing: it starts when prepared.
            if (prepared) {
                player.seekTo(0);
                player.start();
            }
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        // Without an error listener a playback error ends in onCompletion, so nobody waits forever.
        player.setOnCompletionListener(this);
        player.setLooping(looping);
        player.setVolume(volume, volume);
        try {
            if (source.startsWith("android.resource:")) {
                player.setDataSource(Utils.getApp(), Uri.parse(source));
            } else {
                player.setDataSource(source);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + source, e);
            release();
            // Reported as the end of the track, after the caller's play() has returned.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!disposed && listener != null) {
                    listener.onCompletion(this);
                }
            });
        }
    }

    @Override
    public void play(String url) {
        stop();
        source = url;
        play();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public void dispose() {
        disposed = true;
        listener = null;
        release();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }
}
