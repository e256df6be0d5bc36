/*
 * Adds no behavior to ViewPager. Its two constructors let it be made in code or inflated from
 * layout XML.
 */
package com.braronix.app_step_19_homework2.mvp.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The homework pages' pager.
 */
public class SuperViewPager extends ViewPager {

    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
