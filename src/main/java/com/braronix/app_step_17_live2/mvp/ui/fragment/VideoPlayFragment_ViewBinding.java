/*
 * Links the fragment's video container and toolbar fields to the views with the matching ids in
 * the given root, and clears those fields again in unbind.
 */
package com.braronix.app_step_17_live2.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braronix.app_step_17_live2.R;
import com.braronix.commonres.widget.toolbar.JojoToolbar;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  public VideoPlayFragment_ViewBinding(VideoPlayFragment target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.jojo_toolbar, "field 'mToolbar'", JojoToolbar.class);
  }

  @Override
  public void unbind() {
    VideoPlayFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mToolbar = null;
  }
}
