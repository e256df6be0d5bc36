/*
 * A full-size overlay, hidden until show() is called, that dims the page under an image and plays
 * the tip's audio. show() first drops any audio still playing, stores the close callback and
 * displays the tip. The end of the audio or a tap calls close(), which stops the audio, hides the
 * view and runs the callback. Without an audio URL, only a tap closes it.
 */
package com.braronix.common.studylib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braronix.commonsdk.utils.ImageLoaderUtil;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

/**
 * The tip after an answer: an image over the page and its audio. It closes when the audio ends or
 * on a tap, whichever comes first, and then reports it once.
 */
public class AnswerWrongView extends FrameLayout {

    private final ImageView imageView;
    private Music music;
    private Runnable onClose;

    public AnswerWrongView(Context context) {
        this(context, null);
    }

    public AnswerWrongView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerWrongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setBackgroundColor(0x99000000);
        setOnClickListener(v -> close());
        setVisibility(GONE);
    }

    public void show(String imageUrl, String audioUrl, Runnable onClose) {
        release();
        // A second show() while a tip is still open replaces the callback, so the earlier one
        // never runs.
        this.onClose = onClose;
        setVisibility(VISIBLE);
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(null);
        } else {
            ImageLoaderUtil.loadImage(getContext(), imageUrl, imageView);
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            music = TinyAudio.INSTANCE.newMusic(audioUrl);
            music.setOnCompletionListener(m -> close());
            music.play();
        }
    }

    private void close() {
        release();
        setVisibility(GONE);
        // The field is cleared before the callback runs, so a later close (a tap after the audio
        // ended) reports nothing. A callback that calls show() again keeps its new one.
        Runnable callback = onClose;
        onClose = null;
        if (callback != null) {
            callback.run();
        }
    }

    private void release() {
        if (music != null) {
            music.dispose();
            music = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching only stops the audio. close() is not called, so the callback does not run.
        release();
        super.onDetachedFromWindow();
    }
}
