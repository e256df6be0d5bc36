package com.braronix.common.studylib.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

/**
 * A voice icon. Its drawable animates while a voice plays (when it is an animation-list). With an
 * audio URL a tap plays that audio; a caller's click listener runs as well, before it.
 */
public class VoiceMarkView extends AppCompatImageView {

    private String audioUrl;
    private Music music;
    private OnClickListener outerClickListener;
    private final OnClickListener clickListener = v -> {
        if (outerClickListener != null) {
            outerClickListener.onClick(v);
        }
        playAudio();
    };

    public VoiceMarkView(Context context) {
        super(context);
    }

    public VoiceMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void stopAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            ((AnimationDrawable) drawable).selectDrawable(0);
        }
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        super.setOnClickListener(clickListener);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Wrapped, so the built-in play-on-tap stays.
        outerClickListener = l;
        super.setOnClickListener(clickListener);
    }

    public void stopPlay() {
        if (music != null) {
            music.dispose();
            music = null;
        }
    }

    private void playAudio() {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        stopPlay();
        music = TinyAudio.INSTANCE.newMusic(audioUrl);
        music.setOnCompletionListener(m -> {
            stopAnimation();
            stopPlay();
        });
        music.play();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The page that held this icon is gone: its audio must not play on.
        stopPlay();
        super.onDetachedFromWindow();
    }
}
