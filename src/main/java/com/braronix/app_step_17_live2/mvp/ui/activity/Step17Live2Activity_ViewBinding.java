/*
 * Binds the activity's state view and toolbar fields to views found by id, and sets them back to
 * null on unbind.
 */
package com.braronix.app_step_17_live2.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braronix.app_step_17_live2.R;
import com.braronix.commonres.widget.stateview.StateView;
import com.braronix.commonres.widget.toolbar.JojoToolbar;

public class Step17Live2Activity_ViewBinding implements Unbinder {
  private Step17Live2Activity target;

  @UiThread
  public Step17Live2Activity_ViewBinding(Step17Live2Activity target) {
    // With no source view given, the lookup searches the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Step17Live2Activity_ViewBinding(Step17Live2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // without both views fails here.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
    target.mJojoToolbar = Utils.findRequiredViewAsType(source, R.id.jojo_toolbar, "field 'mJojoToolbar'", JojoToolbar.class);
  }

  @Override
  public void unbind() {
    Step17Live2Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mJojoToolbar = null;
  }
}
