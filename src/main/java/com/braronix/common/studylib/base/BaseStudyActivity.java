package com.braronix.common.studylib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.braronix.commonsdk.base.JojoBaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.mvp.IPresenter;

/**
 * Base activity of a study step: the content runs under a see-through status bar whose text and icons
 * are dark or light as {@link #statusBarDarkFont()} says.
 */
public abstract class BaseStudyActivity<P extends IPresenter> extends JojoBaseActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont()).init();
    }

    /** True for dark status-bar text and icons (on a light screen); light ones by default. */
    public boolean statusBarDarkFont() {
        return false;
    }
}
