/*
 * Attaches PlayFragment's view fields to views found by id under the given root, and clears them
 * again on unbind. The constructor fails if a required view is missing or has the wrong type.
 * After unbind, the fragment holds no references to these views.
 */
package com.braronix.app_step_2_play.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braronix.app_step_2_play.R;
import com.braronix.common.studylib.widget.AnswerWrongView;
import com.braronix.common.studylib.widget.record.AnswerSvgaView;
import com.braronix.commonres.widget.toolbar.JojoToolbar;

/**
 * Step 2 播放界面
 */
public class PlayFragment_ViewBinding implements Unbinder {
  private PlayFragment target;

  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the quoted field name goes into the error
    // message.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.jojo_toolbar, "field 'mToolbar'", JojoToolbar.class);
    target.answerAnimate = Utils.findRequiredViewAsType(source, R.id.answer_animate, "field 'answerAnimate'", AnswerSvgaView.class);
    target.answerWrongView = Utils.findRequiredViewAsType(source, R.id.answer_wrong_view, "field 'answerWrongView'", AnswerWrongView.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'questionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the guard above catches any repeated call.
    this.target = null;

    target.root = null;
    target.mToolbar = null;
    target.answerAnimate = null;
    target.answerWrongView = null;
    target.questionContainer = null;
  }
}
