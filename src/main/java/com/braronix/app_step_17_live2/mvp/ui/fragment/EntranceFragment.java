/*
 * Plays an opening video for the step, then replaces itself with VideoPlayFragment. It reads the
 * start URL and screen type from the VideoDataViewModel shared through its host activity. Without
 * a start URL it goes straight to VideoPlayFragment. The player is built only when a video is
 * played, so the lifecycle hooks forward to it only if it exists. Both finishing the video and
 * pressing skip lead to the same replacement.
 */
package com.braronix.app_step_17_live2.mvp.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.di.component.AppComponent;
import com.braronix.app_step_17_live2.R;
import com.braronix.app_step_17_live2.R2;
import com.braronix.app_step_17_live2.mvp.model.viewmodel.VideoDataViewModel;
import com.braronix.commonres.widget.video.VideoPlayerUtil;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.commonsdk.http.Api;
import com.braronix.commonsdk.video.VideoPlayerStatusListener;

public class EntranceFragment extends JojoBaseFragment implements VideoPlayerStatusListener {

    private VideoDataViewModel viewModel;

    @BindView(R2.id.video_view)
    FrameLayout mVideoView;
    private VideoPlayerUtil mVideoPlayerUtil;

    public static EntranceFragment newInstance() {
        return new EntranceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_step_17_fragment_video;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(_mActivity).get(VideoDataViewModel.class);
        // Only a null value skips the video. Any other value in the view model shared with the
        // activity is played.
        if (viewModel.startPlayUrl.getValue() != null) {
            playVideo();
        } else {
            startWithPop(VideoPlayFragment.newInstance());
        }
    }

    private void playVideo() {
        mVideoPlayerUtil = VideoPlayerUtil.builder()
                .setListener(this)
                .setVideoView(mVideoView)
                .setShowTopBar(true)
                .setScreenRatio(true)
                .showSkip(true)
                .build()
                .init(_mActivity);
        mVideoPlayerUtil.videoBuilder(mVideoPlayerUtil.getCommonBuilder());
        mVideoPlayerUtil.setBack(false);
        // The stored value is appended to the resource base URL. The screen setting applies only
        // when the view model holds one.
        mVideoPlayerUtil.startPlay(Api.getResourceUrl() + viewModel.startPlayUrl.getValue());
        if (viewModel.screenType.getValue() != null) {
            mVideoPlayerUtil.setScreen(viewModel.screenType.getValue());
        }

        // Skip and videoEnd both call startWithPop, which swaps this fragment for a new
        // VideoPlayFragment.
        mVideoPlayerUtil.setSkipOnclick(v -> {
            VdsAgent.lambdaOnClick(v);
            startWithPop(VideoPlayFragment.newInstance());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // mVideoPlayerUtil stays null when initData skipped the video, so every lifecycle hook
        // checks it first.
        if (mVideoPlayerUtil != null) {
            mVideoPlayerUtil.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoPlayerUtil != null) {
            mVideoPlayerUtil.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoPlayerUtil != null) {
            mVideoPlayerUtil.onDestroy();
        }
    }

    @Override
    public void videoStart(String url, Object... objects) {

    }

    @Override
    public void videoProgress(int progress, int secProgress, int currentPosition, int duration) {

    }

    @Override
    public void videoEnd(String url, Object... objects) {
        startWithPop(VideoPlayFragment.newInstance());
    }

    @Override
    public void videoError(String url, Object... objects) {

    }

    @Override
    public void videoPause(String url, Object... objects) {

    }
}
