/*
 * Plays an overlay that marks a right answer. The overlay fades itself in, plays a sound, spins
 * its background back and forth without end, and slides the content up while shrinking and fading
 * it. When the slide stops, it hides itself and calls the caller's listener. The sound exists only
 * between attach and detach, and is recreated on each attach.
 */
package com.braronix.app_step_2_play.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Sound;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braronix.app_step_2_play.R;

public class AnswerRightAnimateView extends FrameLayout {
    private View bg;    //背景
    private View container;
    private Sound sound;

    public AnswerRightAnimateView(Context context) {
        super(context);
        init();
    }

    public AnswerRightAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnswerRightAnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.step_2_play_dialog_answer_right, this, true);
        bg = findViewById(R.id.bg);
        container = findViewById(R.id.container);
    }

    /**
     * start animate
     */
    public void startAnimate(OnListener onListener) {
        setVisibility(VISIBLE);
        // Mirrors the visibility change to the VdsAgent SDK, the same way every other visibility
        // change in this view does.
        VdsAgent.onSetViewVisibility(this, VISIBLE);
        YoYo.with(Techniques.FadeIn)
                .duration(500)
                .playOn(this);
        // The main sequence runs on the next animation frame, after the 500 ms fade-in has
        // started.
        postOnAnimation(() -> doAnimate(onListener));

    }


    /**
     * do animate
     */
    private void doAnimate(OnListener onListener) {

        // sound is null before attach, after detach, and in edit mode; the animation then runs
        // silently.
        if (sound != null) {
            sound.play();
        }

        /**
         * 背景旋转动画
         */
        YoYo.YoYoString bgRotation = YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "rotation", 0f, 360f));
            }
        })
                .duration(750)
                .repeat(YoYo.INFINITE)
                .repeatMode(ValueAnimator.REVERSE)
                .playOn(bg);

        /**
         * 向上滑动动画
         */
        int transHeight = getMeasuredHeight() - container.getMeasuredHeight();
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "translationY", 0, -transHeight),
                        ObjectAnimator.ofFloat(target, "alpha", 1, .25f),
                        ObjectAnimator.ofFloat(target, "scaleY", 1, .5f),
                        ObjectAnimator.ofFloat(target, "scaleX", 1, .5f)
                );
            }
        })
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // End and cancel both hide the overlay and notify the caller, so the
                        // caller hears back whichever way the slide stops. A cancel also ends,
                        // so here this call's endless background spin stops and resets too.
                        bgRotation.stop(true);
                        setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(AnswerRightAnimateView.this, GONE);
                        onListener.onAnimationFinish();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(AnswerRightAnimateView.this, GONE);
                        onListener.onAnimationFinish();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .delay(750)
                .duration(500)
                .playOn(container);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout preview (edit mode) skips audio entirely.
        if (isInEditMode()) {
            return;
        }
        // Disposes of any earlier sound first, so repeated attaches hold only one Sound at a time.
        releaseSound();
        sound = TinyAudio.INSTANCE.newSound(R.raw.starriseup);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        releaseSound();
    }

    private void releaseSound() {
        if (null != sound) {
            sound.dispose();
            // Nulling the field makes release safe to call twice and stops doAnimate from playing
            // a sound after detach.
            sound = null;
        }
    }


    /**
     * 动画结束回调
     */
    public interface OnListener {
        /**
         * 动画结束
         */
        void onAnimationFinish();
    }
}
