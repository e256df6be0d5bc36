package com.braronix.common.studylib.widget.record;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.braronix.commonres.R;

/**
 * The right/wrong animation after an answer: a green (right) or red (wrong) shape grows in and fades
 * out, then the completion listener is called.
 */
public class AnswerSvgaView extends AppCompatImageView {

    public interface SvgaCompletionListener {
        void onCompletion();
    }

    private SvgaCompletionListener svgaCompletionListener;

    public AnswerSvgaView(Context context) {
        this(context, null);
    }

    public AnswerSvgaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSvgaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void setSvgaCompletionListener(SvgaCompletionListener listener) {
        this.svgaCompletionListener = listener;
    }

    /**
     * @param isCorrect 1 plays the right animation, any other value the wrong one
     */
    public void showView(int isCorrect) {
        animate().cancel();
        setImageResource(isCorrect == 1 ? R.drawable.common_study_answer_right : R.drawable.common_study_answer_wrong);
        setScaleX(0.3f);
        setScaleY(0.3f);
        setAlpha(1f);
        setVisibility(VISIBLE);
        animate().scaleX(1f).scaleY(1f).setDuration(400).withEndAction(() ->
                animate().alpha(0f).setDuration(300).withEndAction(() -> {
                    setVisibility(GONE);
                    if (svgaCompletionListener != null) {
                        svgaCompletionListener.onCompletion();
                    }
                }));
    }
}
