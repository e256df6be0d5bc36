package com.braronix.common.studylib.widget.vieoview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A board with a read view on it. Subclasses give the parts; {@link #initData()} puts them together
 * and {@link #startGuideAnim()} plays the guide animation that points the child to the read view.
 */
public abstract class ReadBoardView extends FrameLayout {

    private AnimatorSet guideAnim;

    public ReadBoardView(Context context) {
        super(context);
    }

    public ReadBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setBoardData();

    public abstract View getReadView();

    public abstract View getBoardView();

    public abstract void setReadData();

    /**
     * @return the background: a colour or drawable res id
     */
    public abstract Object getBgImage();

    public abstract int getBoardType();

    public abstract boolean isAutoStartGuideAnim();

    public void onStateChanged(View changedView, int visibility) {
    }

    /** The guide animation starts. */
    public void boardAnmStar() {
    }

    public void setDependencyPadding(int bottom) {
    }

    /** The guide animation has ended. */
    public void onGuideAnimFinish() {
    }

    /**
     * Builds the board from the subclass's parts: the board view with the read view on it.
     */
    public void initData() {
        Object bg = getBgImage();
        if (bg instanceof Integer) {
            setBackgroundResource((Integer) bg);
        }
        View boardView = getBoardView();
        View readView = getReadView();
        addPart(boardView, LayoutParams.MATCH_PARENT);
        addPart(readView, LayoutParams.WRAP_CONTENT);
        setBoardData();
        setReadData();
        if (isAutoStartGuideAnim()) {
            startGuideAnim();
        }
    }

    private void addPart(View part, int height) {
        if (part == null || part.getParent() == this) {
            return;
        }
        if (part.getParent() instanceof ViewGroup) {
            ((ViewGroup) part.getParent()).removeView(part);
        }
        addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /**
     * The read view pulses twice. boardAnmStar() is called at the start, onGuideAnimFinish() at the end.
     */
    public void startGuideAnim() {
        if (guideAnim != null) {
            guideAnim.cancel();
        }
        View target = getReadView() != null ? getReadView() : this;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f);
        guideAnim = new AnimatorSet();
        guideAnim.playTogether(scaleX, scaleY);
        guideAnim.setDuration(1200);
        guideAnim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                boardAnmStar();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    onGuideAnimFinish();
                }
            }
        });
        guideAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A page that is gone must not finish the step of the next one.
        if (guideAnim != null) {
            guideAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        onStateChanged(changedView, visibility);
    }
}
