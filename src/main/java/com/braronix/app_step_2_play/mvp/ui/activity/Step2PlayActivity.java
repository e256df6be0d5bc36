/*
 * Hosts step-2 play. After injection, loadData passes the activity's route values and a shared
 * PlayDataViewModel to the presenter, and the presenter drives the screen through the view
 * callbacks. The state view's retry button reuses loadData. showEntrance picks the first fragment
 * from testConfig and the intro list held in the view model's config. Loading and errors are shown
 * through the bound StateView.
 */
package com.braronix.app_step_2_play.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.braronix.app_step_2_play.R;
import com.braronix.app_step_2_play.R2;
import com.braronix.app_step_2_play.di.component.DaggerStep2PlayComponent;
import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;
import com.braronix.app_step_2_play.mvp.presenter.Step2PlayPresenter;
import com.braronix.app_step_2_play.mvp.ui.fragment.EntranceFragment;
import com.braronix.app_step_2_play.mvp.ui.fragment.IntroFragment;
import com.braronix.app_step_2_play.mvp.ui.fragment.PlayFragment;
import com.braronix.app_step_2_play.mvp.viewmodel.PlayDataViewModel;
import com.braronix.common.studylib.base.BaseStudyActivity;
import com.braronix.commonres.widget.stateview.StateView;
import com.braronix.commonres.widget.toolbar.JojoToolbar;
import com.braronix.study_service.bean.TestingInfo;

import java.util.List;

public class Step2PlayActivity extends BaseStudyActivity<Step2PlayPresenter> implements Step2PlayContract.View {
    @BindView(R2.id.step_2_play_state_view)
    StateView stateView;
    @BindView(R2.id.jojo_toolbar)
    JojoToolbar mJojoToolbar;

    /**
     * These values are passed unchanged to the presenter in loadData, and testConfig also decides
     * which fragment showEntrance loads.
     */
    int stepType;
    String classKey;
    String lessonKey;
    String testConfig;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerStep2PlayComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.step_2_play_activity_step2_play;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Injecting first lets any routed values land in the fields before loadData reads them.
        ARouter.getInstance().inject(this);
        loadData();

        // Retry re-runs the same load with the same field values and the same view model.
        stateView.setOnRetryClickListener(this::loadData);
    }


    private void loadData() {
        if(mPresenter == null){
            return;
        }
        // ViewModelProviders.of(this) returns the same PlayDataViewModel for this activity on each
        // call, so the presenter and getIntroInfos share one config.
        mPresenter.init(stepType, classKey, lessonKey, testConfig, ViewModelProviders.of(this).get(PlayDataViewModel.class));
    }

    @Override
    public void showLoading() {
        if(stateView != null) {
            stateView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Hides the state view entirely instead of switching it to another state.
        if(stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEntrance() {
        mJojoToolbar.setVisibility(View.GONE);
        // Reports the visibility change to the GrowingIO agent alongside the real setVisibility
        // call.
        VdsAgent.onSetViewVisibility(mJojoToolbar, View.GONE);
        // A root fragment is only loaded when no EntranceFragment is found. Empty testConfig gives
        // the entrance, testConfig with at least one intro gives IntroFragment, and otherwise
        // PlayFragment is loaded directly.
        if(findFragment(EntranceFragment.class) == null) {//尚无已添加的Fragment
            if(StringUtils.isEmpty(testConfig)) {
                loadRootFragment(R.id.step_2_play_container, new EntranceFragment());
            } else if(getIntroInfos() != null && !getIntroInfos().isEmpty()) {
                loadRootFragment(R.id.step_2_play_container, new IntroFragment());
            } else {
                loadRootFragment(R.id.step_2_play_container, new PlayFragment());
            }
        }
    }

    /**
     * 获取引导页内容
     */
    protected List<TestingInfo.IntroInfo> getIntroInfos() {
        // Returns null when the config or its extra testing info is not set yet; an empty list is
        // returned as is, so callers check both cases.
        PlayDataViewModel playDataViewModel = ViewModelProviders.of(this).get(PlayDataViewModel.class);
        if(playDataViewModel.configLiveData.getValue() == null || playDataViewModel.configLiveData.getValue().getExtraTestingInfo() == null) {
            return null;
        }
        return playDataViewModel.configLiveData.getValue().getExtraTestingInfo().getIntros();
    }

    @Override
    public void showError(Throwable e) {
        // Shows the retry state, whose retry click calls loadData again.
        stateView.showRetry(e);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }

}
