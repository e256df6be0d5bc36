/*
 * Shows the play step's entrance screen and then moves on to PlayFragment. The entrance image,
 * background and audio all come from the config in the activity-scoped PlayDataViewModel. initData
 * has to fetch that view model before the base initialization runs, because every overridden hook
 * below reads viewModel. The hooks read the LiveData values at call time, so they reflect whatever
 * config is loaded at that moment.
 */
package com.braronix.app_step_2_play.mvp.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

import com.jess.arms.di.component.AppComponent;
import com.braronix.app_step_2_play.mvp.viewmodel.PlayDataViewModel;
import com.braronix.common.studylib.base.BaseStartPlayFragment;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.commonres.configutil.ConfigUtil;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.study_service.bean.Play2ConfigInfo;

public class EntranceFragment extends BaseStartPlayFragment {


    private PlayDataViewModel viewModel;
    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // With no attached activity there is no scope for the shared view model, so initialization
        // stops here and the super call is skipped too.
        if (activity == null) {
            return;
        }
        // The view model is scoped to the activity, so this is the same instance that
        // IntroFragment and the other fragments of the activity use.
        viewModel = ViewModelProviders.of(activity).get(PlayDataViewModel.class);
        // Runs only after viewModel is assigned, so hooks reached from the base initialization can
        // read it.
        super.initData(savedInstanceState);
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }


    @Override
    public boolean setToolbarEnable() {
        return true;
    }

    @Override
    protected String setContentImage() {
        Play2ConfigInfo info = viewModel.configLiveData.getValue();
        // When no config is loaded yet, this returns an empty URL rather than null.
        if (info == null) {
            return "";
        }
        String entranceImage = info.getEntrance().getEntranceImage();
        return StepResourceManager.getResourceUrl(entranceImage);
    }

    @Override
    protected int setBackGroundResource() {
        // Picks the background drawable from the current step type held in the view model.
        return ConfigUtil.getStepBg(viewModel.stepTypeLiveData.getValue());
    }

    @Override
    protected String getBackgroundUrl() {
        // Stays null when either the config or its entrance section is missing.
        String bgUrl = null;
        if (viewModel.configLiveData.getValue() != null && viewModel.configLiveData.getValue().getEntrance() != null) {
            bgUrl = viewModel.configLiveData.getValue().getEntrance().getBgImage();
        }
        return bgUrl;
    }

    @Override
    protected ImageView.ScaleType setImageScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    @Override
    protected JojoBaseFragment getNextFragment() {
        return new PlayFragment();
    }

    private Music music;

    @Override
    protected void playMusic() {
        Play2ConfigInfo info = viewModel.configLiveData.getValue();
        if (info == null || info.getEntrance() == null) {
            return;
        }
        String entranceAudio = info.getEntrance().getEntranceAudio();
        String resourceUrl = StepResourceManager.getResourceUrl(entranceAudio);
        // If the URL can't be resolved, no audio plays, so the completion listener below never
        // fires.
        if (resourceUrl == null) {
            return ;
        }
        // Kept in a field so releaseMusic can dispose of it later.
        music = TinyAudio.INSTANCE.newMusic(resourceUrl);
        // When the entrance audio finishes, a fresh PlayFragment replaces this one through
        // startWithPop.
        music.setOnCompletionListener(music -> startWithPop(getNextFragment()));
        music.play();

    }

    @Override
    protected void releaseMusic() {
        if (music != null) {
            music.dispose();
        }
    }
}
