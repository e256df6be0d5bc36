/*
 * Binds WorkUploadActivity's views and click handlers, and undoes this in unbind. The constructor
 * looks up each view by id under the source view, fails if one is missing or of the wrong type,
 * and assigns it to the activity's field. Both buttons get a debouncing listener that logs, plays
 * the global click sound and then calls onViewClicked. The button views are kept here so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.braronix.app_step_19_homework2.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blankj.utilcode.util.LogUtils;
import com.braronix.app_step_19_homework2.R;
import com.braronix.commonres.widget.toolbar.JojoToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkUploadActivity_ViewBinding implements Unbinder {
  private WorkUploadActivity target;

  private View tvGroupClickView;

  private View tvSaveClickView;

  @UiThread
  public WorkUploadActivity_ViewBinding(WorkUploadActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkUploadActivity_ViewBinding(final WorkUploadActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", JojoToolbar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.mImageViewContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mImageViewContent'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvBabyname = Utils.findRequiredViewAsType(source, R.id.tv_babyname, "field 'tvBabyname'", TextView.class);
    target.tvBabyage = Utils.findRequiredViewAsType(source, R.id.tv_babyage, "field 'tvBabyage'", TextView.class);
    // One lookup serves both the field cast and the listener; the view is kept in tvGroupClickView
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The sound plays before the handler runs, on each click that passes the debounce.
        LogUtils.d("GlobalClickSound AOP HOOK");
        com.braronix.commonres.voice.GlobalClickSound.play();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        LogUtils.d("GlobalClickSound AOP HOOK");
        com.braronix.commonres.voice.GlobalClickSound.play();
        target.onViewClicked(p0);
      }
    });
    target.clUploadSuccess = Utils.findRequiredViewAsType(source, R.id.cl_upload_success, "field 'clUploadSuccess'", ConstraintLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkUploadActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBg = null;
    target.mImageViewContent = null;
    target.ivAvatar = null;
    target.tvBabyname = null;
    target.tvBabyage = null;
    target.tvGroup = null;
    target.tvSave = null;
    target.clUploadSuccess = null;
    target.mConstraintLayout = null;
    target.mContent = null;

    // Removing the listeners drops their references to the activity.
    tvGroupClickView.setOnClickListener(null);
    tvGroupClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
