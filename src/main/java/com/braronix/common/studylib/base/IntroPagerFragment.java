package com.braronix.common.studylib.base;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

import com.braronix.common.studylib.R;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.braronix.study_service.bean.TestingInfo;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import java.util.List;

/**
 * Shows the intros one after another, each image with its audio; the end of the audio or a tap goes to the
 * next one. After the last (or when there are none) it goes on to {@link #getNextFragment()}.
 */
public abstract class IntroPagerFragment extends JojoBaseFragment<IPresenter> {
    private ImageView mImage;
    private Music mMusic;
    private int mIndex;

    /** The intros to show; null or empty when there are none. */
    protected abstract List<TestingInfo.IntroInfo> getIntroInfos();

    protected abstract JojoBaseFragment getNextFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_intro_pager;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mImage = requireView().findViewById(R.id.study_intro_image);
        mImage.setOnClickListener(v -> nextIntro());
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        showIntro();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseMusic();
    }

    private void nextIntro() {
        releaseMusic();
        mIndex++;
        showIntro();
    }

    /** Shows the current intro and plays its audio from the start. */
    private void showIntro() {
        List<TestingInfo.IntroInfo> intros = getIntroInfos();
        if (intros == null || mIndex >= intros.size()) {
            mImage.setOnClickListener(null);
            startWithPop(getNextFragment());
            return;
        }
        TestingInfo.IntroInfo intro = intros.get(mIndex);
        ImageLoaderUtil.loadImage(_mActivity, StepResourceManager.getResourceUrl(intro.getImage()), mImage);
        String audio = StepResourceManager.getResourceUrl(intro.getAudio());
        if (audio != null) {
            mMusic = TinyAudio.INSTANCE.newMusic(audio);
            mMusic.setOnCompletionListener(music -> nextIntro());
            mMusic.play();
        }
    }

    private void releaseMusic() {
        if (mMusic != null) {
            mMusic.dispose();
            mMusic = null;
        }
    }
}
