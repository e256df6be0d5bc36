/*
 * Hosts a study step screen that reads its routing extras, gives the presenter a shared
 * VideoDataViewModel, and asks the presenter to load data for the step type, class key and lesson
 * key. The presenter reports back through the view methods. These switch the StateView between its
 * loading, content and retry states. showEntrance hides the toolbar and places EntranceFragment in
 * the content frame. A retry on the state view repeats the same load with the same keys.
 */
package com.braronix.app_step_17_live2.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.braronix.app_step_17_live2.R;
import com.braronix.app_step_17_live2.R2;
import com.braronix.app_step_17_live2.di.component.DaggerStep17Live2Component;
import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;
import com.braronix.app_step_17_live2.mvp.model.viewmodel.VideoDataViewModel;
import com.braronix.app_step_17_live2.mvp.presenter.Step17Live2Presenter;
import com.braronix.app_step_17_live2.mvp.ui.fragment.EntranceFragment;
import com.braronix.common.studylib.base.BaseStudyActivity;
import com.braronix.commonres.voice.SoundPlayUtil;
import com.braronix.commonres.widget.stateview.StateView;
import com.braronix.commonres.widget.toolbar.JojoToolbar;

public class Step17Live2Activity extends BaseStudyActivity<Step17Live2Presenter>
        implements Step17Live2Contract.View {

    /**
     * Set from intent extras by the ARouter injection in initData. Null string values are passed
     * on to getData unchanged.
     */
    int stepType;

    String classKey;


    String lessonKey;

    String lessonTitle;

    @BindView(R2.id.state_view)
    StateView mStateView;

    @BindView(R2.id.jojo_toolbar)
    JojoToolbar mJojoToolbar;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerStep17Live2Component
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.app_step_17_activity_step17_live2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must run first because the calls below read stepType and the keys. The view
        // model is scoped to this activity, so EntranceFragment, which asks for it through its
        // host activity, gets the same instance the presenter holds.
        ARouter.getInstance().inject(this);

        mPresenter.setViewModel(ViewModelProviders.of(this).get(VideoDataViewModel.class));

        mStateView.setOnRetryClickListener(() -> mPresenter.getData(stepType, classKey, lessonKey));
        mPresenter.setLessonTitle(lessonTitle);
        mPresenter.getData(stepType, classKey, lessonKey);

        SoundPlayUtil.init();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void showErrorView(Throwable error) {
        mStateView.showRetry(error);
    }


    @Override
    public void showLoading() {
        mStateView.showLoading();
    }

    @Override
    public void hideLoading() {
        mStateView.showContent();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void showEntrance() {
        // The toolbar is hidden before the fragment is loaded into frame_step_17. The VdsAgent
        // call is told of the same visibility change.
        mJojoToolbar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mJojoToolbar, View.GONE);

        loadRootFragment(R.id.frame_step_17, EntranceFragment.newInstance());
    }
}
