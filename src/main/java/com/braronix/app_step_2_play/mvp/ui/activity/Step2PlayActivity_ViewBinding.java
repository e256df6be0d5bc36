/*
 * ButterKnife binding for the activity's state view and toolbar. Construction looks both views up
 * by id in the given root, or in the window's decor view, and fails if either is missing or of
 * another type. unbind clears both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.braronix.app_step_2_play.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braronix.app_step_2_play.R;
import com.braronix.commonres.widget.stateview.StateView;
import com.braronix.commonres.widget.toolbar.JojoToolbar;

public class Step2PlayActivity_ViewBinding implements Unbinder {
  private Step2PlayActivity target;

  public Step2PlayActivity_ViewBinding(Step2PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Step2PlayActivity_ViewBinding(Step2PlayActivity target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredViewAsType(source, R.id.step_2_play_state_view, "field 'stateView'", StateView.class);
    target.mJojoToolbar = Utils.findRequiredViewAsType(source, R.id.jojo_toolbar, "field 'mJojoToolbar'", JojoToolbar.class);
  }

  @Override
  public void unbind() {
    Step2PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.mJojoToolbar = null;
  }
}
