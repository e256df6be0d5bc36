/*
 * Binds the fragment's video container field to the video_view view inside the given source view,
 * and sets it back to null on unbind.
 */
package com.braronix.app_step_17_live2.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braronix.app_step_17_live2.R;

public class EntranceFragment_ViewBinding implements Unbinder {
  private EntranceFragment target;

  @UiThread
  public EntranceFragment_ViewBinding(EntranceFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FrameLayout.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EntranceFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
