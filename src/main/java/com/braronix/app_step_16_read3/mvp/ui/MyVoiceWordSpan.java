/*
 * Defines a clickable text span that draws its text bold in the public_word_color resource. When
 * the span is tapped, it reports the click to VdsAgent and then passes the integer key it was
 * built with to an OnWordClickListener, so one listener can tell apart several spans in the same
 * text.
 */
package com.braronix.app_step_16_read3.mvp.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braronix.app_step_16_read3.R;

public class MyVoiceWordSpan extends ClickableSpan {
    private OnWordClickListener mOnWordClickListener;
    private Context mContext;
    private  int key;
    public MyVoiceWordSpan(OnWordClickListener onWordClickListener, Context context, int key) {
        mOnWordClickListener = onWordClickListener;
        mContext = context;
        this.key = key;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mContext.getResources().getColor(R.color.public_word_color));
        ds.setFakeBoldText(true);
    }
    @Override
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        mOnWordClickListener.onClick(key);
    }
}
