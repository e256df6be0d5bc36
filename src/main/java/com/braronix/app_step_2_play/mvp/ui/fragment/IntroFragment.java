/*
 * Supplies the intro pages for the pager base class from the extra testing info in the
 * activity-scoped config, then hands off to PlayFragment.
 */
package com.braronix.app_step_2_play.mvp.ui.fragment;

import androidx.lifecycle.ViewModelProviders;

import com.braronix.app_step_2_play.mvp.viewmodel.PlayDataViewModel;
import com.braronix.common.studylib.base.IntroPagerFragment;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.TestingInfo;

import java.util.List;

public class IntroFragment extends IntroPagerFragment {

    @Override
    protected List<TestingInfo.IntroInfo> getIntroInfos() {
        // The view model is keyed to _mActivity, so this is the same instance and config that
        // EntranceFragment reads.
        PlayDataViewModel model = ViewModelProviders.of(_mActivity).get(PlayDataViewModel.class);
        Play2ConfigInfo info = model.configLiveData.getValue();
        if (info != null && info.getExtraTestingInfo() != null) {
            return model.configLiveData.getValue().getExtraTestingInfo().getIntros();
        }
        // Returns null when the config or its extra testing info has not been set.
        return  null;

    }

    @Override
    protected JojoBaseFragment getNextFragment() {
        return new PlayFragment();
    }
}
