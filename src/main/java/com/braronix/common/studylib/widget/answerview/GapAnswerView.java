/*
 * Builds one rounded yellow word per answer in a centered horizontal row that does not wrap. Taps
 * report the answer's index and text to the listener while selection is on. setCanSelect enables
 * and fades all current words together, and setAnswers rebuilds the row and then applies the
 * current state again.
 */
package com.braronix.common.studylib.widget.answerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braronix.study_service.bean.Play2ConfigInfo;

import java.util.List;

/**
 * Word bank of a blank question: one word per answer, in a row. A tapped word is handed to the
 * listener with its index in the answers; words stay in the bank, so one may fill several gaps.
 */
public class GapAnswerView extends LinearLayout {
    private OnAnswerSelectListener listener;
    private boolean canSelect = true;

    public GapAnswerView(Context context) {
        this(context, null);
    }

    public GapAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setAnswers(List<Play2ConfigInfo.AnswerInfo> answers) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < answers.size(); i++) {
            // The loop values are copied into locals so that each click lambda captures its own
            // index and word. The index is the answer's position in the list given, so the
            // listener can map back to it.
            int index = i;
            String word = answers.get(i).getText();
            TextView item = new TextView(getContext());
            item.setText(word);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            item.setTextColor(Color.parseColor("#CC000000"));
            item.setGravity(Gravity.CENTER);
            // 10dp becomes pixels through the screen density. At density 2.0 this gives 20px of
            // padding and margin, and the corner radius of 8dp becomes 16px.
            int pad = (int) (10 * density);
            item.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#FFCB3B"));
            bg.setCornerRadius(8 * density);
            item.setBackground(bg);
            item.setOnClickListener(v -> {
                // Nothing is reported while selection is off or no listener is set.
                if (canSelect && listener != null) {
                    listener.onAnswerSelect(index, word);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(pad, pad, pad, pad);
            addView(item, params);
        }
        // Applies the current state to the new words, so a row rebuilt after setCanSelect(false)
        // comes out faded and disabled.
        setCanSelect(canSelect);
    }

    /** Off after submitting: the words fade and taps do nothing. */
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        for (int i = 0; i < getChildCount(); i++) {
            // This reaches only the words present now. Words added later get their state from
            // setAnswers.
            getChildAt(i).setEnabled(canSelect);
            getChildAt(i).setAlpha(canSelect ? 1f : 0.5f);
        }
    }

    public void setOnAnswerSelectListener(OnAnswerSelectListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerSelectListener {
        void onAnswerSelect(int index, String word);
    }
}
