package com.braronix.common.studylib.base;

import com.braronix.commonres.widget.dialog.CustomDialog;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * Base fragment of a step's study screen: the back key asks before leaving the step. While that dialog is
 * up the screen is told through {@link #dialogStart()} and {@link #dialogDismiss()}.
 */
public abstract class BaseStudyFragment<P extends IPresenter> extends JojoBaseFragment<P> {
    private CustomDialog mExitDialog;

    /** Shows the exit dialog: leaving closes the step, staying only closes the dialog. */
    @Override
    public boolean onBackPressedSupport() {
        if (mExitDialog == null) {
            mExitDialog = new CustomDialog.DialogBuilder(_mActivity)
                    .setTitle("提示")
                    .setContent("确定要退出学习吗？")
                    .setLeftText("退出")
                    .setRightText("继续学习")
                    .onLeftBtnClick((dialog, which) -> _mActivity.finish())
                    .setOnDismissListener(dialog -> dialogDismiss())
                    .create();
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
            dialogStart();
        }
        return true;
    }

    /** The exit dialog has opened. */
    protected void dialogStart() {
    }

    /** The exit dialog has closed. */
    protected void dialogDismiss() {
    }

    /** Whether the exit dialog is up. */
    protected boolean outDialogIsShowing() {
        return mExitDialog != null && mExitDialog.isShowing();
    }
}
