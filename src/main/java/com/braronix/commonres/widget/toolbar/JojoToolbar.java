/*
 * Builds a title bar in code: a 48 dp inner frame with a back text at the start and a title text
 * in the centre. A tap on back walks the context's wrapper chain to the hosting activity and calls
 * its onBackPressed. The title text and the inner bar are exposed, so callers can set the text and
 * pad the bar.
 */
package com.braronix.commonres.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Title bar with a back button that goes through the hosting activity's back handling, as the back key does. */
public class JojoToolbar extends FrameLayout {

    private final FrameLayout bar;
    private final TextView titleView;

    public JojoToolbar(Context context) {
        this(context, null);
    }

    public JojoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 48 dp into pixels; e.g. 144 px at a density of 3, which also gives the back
        // text 48 px of padding on each side.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        TextView back = newText(context, "返回");
        back.setPadding(height / 3, 0, height / 3, 0);
        back.setOnClickListener(v -> backActivity());
        bar.addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = newText(context, null);
        bar.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private static TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Both texts share this dark grey colour and the 18 sp size.
        view.setTextColor(Color.parseColor("#FF333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return view;
    }

    private void backActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper, until it reaches an Activity or
        // a context that is not a wrapper; when no activity lies underneath, the tap does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    /** The bar itself, which gets the status-bar padding. */
    public View getToolbar() {
        // Callers pad this inner bar rather than the outer frame, so the 48 dp height stays below
        // the padding.
        return bar;
    }
}
