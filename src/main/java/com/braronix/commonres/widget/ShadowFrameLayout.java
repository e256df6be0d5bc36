/*
 * Gives a FrameLayout a fixed card look in both constructors: the shadow-frame drawable as its
 * background and an elevation of 6 dp, whatever children are added.
 */
package com.braronix.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.braronix.commonres.R;

/** Frame on a white rounded card that casts a shadow. */
public class ShadowFrameLayout extends FrameLayout {

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.public_bg_shadow_frame);
        // applyDimension turns 6 dp into pixels for the screen's density, e.g. 18 px at a density
        // of 3.
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
    }
}
