/*
 * Binds WorkUploadFragment's views from the fragment's root view by id, failing if any is missing
 * or has the wrong type, and clears those fields in unbind. No click listeners are registered, so
 * unbind only nulls fields, and a second unbind throws because target is already null.
 */
package com.braronix.app_step_19_homework2.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braronix.app_step_19_homework2.R;
import com.braronix.app_step_19_homework2.mvp.ui.weight.IndicatorView;
import com.braronix.app_step_19_homework2.mvp.ui.weight.SuperViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkUploadFragment_ViewBinding implements Unbinder {
  private WorkUploadFragment target;

  /**
   * The source must be the inflated fragment layout containing all seven ids.
   */
  @UiThread
  public WorkUploadFragment_ViewBinding(WorkUploadFragment target, View source) {
    this.target = target;

    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.idv_banner, "field 'mIndicatorView'", IndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", SuperViewPager.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mCircleImageView'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.homeWork_userName_txt, "field 'mUserName'", TextView.class);
    target.mUserAge = Utils.findRequiredViewAsType(source, R.id.homeWork_userAge_txt, "field 'mUserAge'", TextView.class);
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing it so the fields can still be nulled.
    WorkUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorView = null;
    target.mViewPager = null;
    target.mCircleImageView = null;
    target.mUserName = null;
    target.mUserAge = null;
    target.tvKeshi = null;
    target.tvName = null;
  }
}
