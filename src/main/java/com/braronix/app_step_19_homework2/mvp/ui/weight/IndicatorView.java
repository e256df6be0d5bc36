/*
 * Draws a row of equal dots and keeps the selected state on the dot whose index equals the pager
 * position modulo the dot count.
 */
package com.braronix.app_step_19_homework2.mvp.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.braronix.app_step_19_homework2.R;

/**
 * One dot per page under the pager; the current page's dot is selected.
 */
public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Makes count dots and follows the pager, whose positions may run past count (endless pager).
     */
    public void setViewPager(int count, ViewPager pager) {
        removeAllViews();
        // A zero or negative count leaves the row empty and attaches no listener, which also
        // avoids a modulo by zero below.
        if (count <= 0) {
            return;
        }
        // 8dp in pixels. At density 2.0 each dot is 16 px square, with 8 px of margin on each
        // side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.step_19_indicator_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(pager.getCurrentItem() % count);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position % count);
            }
        });
    }

    private void select(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            // setSelected lets the dot drawable switch to its selected look. A page outside the
            // range selects no dot.
            getChildAt(i).setSelected(i == page);
        }
    }
}
