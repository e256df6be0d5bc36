package com.braronix.common.studylib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.braronix.common.studylib.R;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.commonres.widget.toolbar.JojoToolbar;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.mvp.IPresenter;

/**
 * Entrance screen of a step: the content image over the background, an optional toolbar, and the entrance
 * audio while the screen is shown. The subclass goes on when its audio ends; a tap on the content goes on
 * at any time, which is the way on when there is no audio (the base cannot see whether the subclass has any).
 */
public abstract class BaseStartPlayFragment extends JojoBaseFragment<IPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_start_play;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        View view = requireView();
        ImageView background = view.findViewById(R.id.study_start_background);
        // No URL, or one that fails, keeps the step's own background.
        ImageLoaderUtil.loadImage(_mActivity, StepResourceManager.getResourceUrl(getBackgroundUrl()),
                setBackGroundResource(), background);
        ImageView content = view.findViewById(R.id.study_start_content);
        content.setScaleType(setImageScaleType());
        ImageLoaderUtil.loadImage(_mActivity, setContentImage(), content);
        content.setOnClickListener(v -> {
            v.setOnClickListener(null);
            startWithPop(getNextFragment());
        });
        if (setToolbarEnable()) {
            JojoToolbar toolbar = view.findViewById(R.id.study_start_toolbar);
            toolbar.setVisibility(View.VISIBLE);
            ImmersionBar.setTitleBar(this, toolbar.getToolbar());
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        playMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseMusic();
    }

    public abstract boolean setToolbarEnable();

    /** Address of the content image. */
    protected abstract String setContentImage();

    /** The step's own background, shown when there is no background image. */
    @DrawableRes
    protected abstract int setBackGroundResource();

    /** Resource path of the background image, or null. */
    @Nullable
    protected abstract String getBackgroundUrl();

    protected abstract ImageView.ScaleType setImageScaleType();

    protected abstract JojoBaseFragment getNextFragment();

    /** Starts the entrance audio; called each time the screen is shown. */
    protected abstract void playMusic();

    /** Frees the entrance audio; called each time the screen is hidden. */
    protected abstract void releaseMusic();
}
