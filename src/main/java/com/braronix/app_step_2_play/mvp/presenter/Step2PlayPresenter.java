/*
 * Loads everything the step-2 play screen needs before it is shown. init stores the session keys
 * in the shared PlayDataViewModel and picks one of three loading chains by test key or real step
 * type. The chosen chain downloads the step's resources, then tells the view to show its entrance
 * or an error. The chain's subscription is handed to BasePresenter through addDispose.
 */
package com.braronix.app_step_2_play.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;
import com.braronix.app_step_2_play.mvp.viewmodel.PlayDataViewModel;
import com.braronix.common.studylib.net.UploadManager;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.commonsdk.config.StepTypeUtil;
import com.braronix.commonsdk.utils.RxUtil;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.extra.ExtraTestingInfo;
import com.braronix.study_service.bean.lesson.PlayStepInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class Step2PlayPresenter extends BasePresenter<Step2PlayContract.Model, Step2PlayContract.View> {
  @Inject
  RxErrorHandler mErrorHandler;
  @Inject
  Application mApplication;
  @Inject
  ImageLoader mImageLoader;
  @Inject
  AppManager mAppManager;

  @Inject
  public Step2PlayPresenter(Step2PlayContract.Model model, Step2PlayContract.View rootView) {
    super(model, rootView);
  }

  public void init(int stepType, String classKey, String lessonKey, String testKey, PlayDataViewModel playDataViewModel) {
    mRootView.showLoading();
    // setValue requires the main thread, so init must be called from it; values written inside the
    // chains below use postValue, which may be called from a background thread.
    playDataViewModel.batchIdLiveData.setValue(UploadManager.getBatchId());
    playDataViewModel.stepTypeLiveData.setValue(stepType);
    playDataViewModel.classKeyLiveData.setValue(classKey);
    playDataViewModel.lessonKeyLiveData.setValue(lessonKey);
    Observable<?> observable = null;
    // A non-empty test key takes priority over the step type; StringUtils.isEmpty treats null and
    // an empty string alike.
    if (!StringUtils.isEmpty(testKey)) {
      //加载测试题
      observable = mModel.loadTestingConfig(testKey)
              .map(data -> {
                // Copies the test header fields into an ExtraTestingInfo and wraps it, together
                // with the questions, in a new Play2ConfigInfo. This lets the test path feed the
                // same download step as the lesson paths; unlike them, it skips checkData.
                ExtraTestingInfo testingInfo = new ExtraTestingInfo();
                testingInfo.setBanner_image(data.getBanner_image());
                testingInfo.setIntros(data.getIntros());
                testingInfo.setTest_id(data.getTest_id());
                testingInfo.setTest_icon(data.getTest_icon());
                testingInfo.setTest_name(data.getTest_name());
                testingInfo.setTest_key(data.getTest_key());
                Play2ConfigInfo config = new Play2ConfigInfo();
                config.setExtraTestingInfo(testingInfo);
                config.setQuestions(data.getQuestions());
                playDataViewModel.configLiveData.postValue(config);
                playDataViewModel.testKeyLiveData.postValue(data.getTest_key());
                return config;
              })
              .flatMap(StepResourceManager::download);
    } else if (StepTypeUtil.getRealStepType(stepType) == 2) {
      // zip waits for both the lesson config and the download data and combines their first
      // emissions; an error from either ends the chain in the error callback.
      observable = Observable.zip(
              mModel.loadLessonConfig(stepType, classKey, lessonKey),
              mModel.loadDownloadData(classKey, lessonKey, stepType),
        (info, data) -> {
          playDataViewModel.downloadDataLiveData.postValue(data);
          return info.getPlayStep();
        })
        .map(PlayStepInfo::toPlay2Config)
        .map(config -> {
          playDataViewModel.configLiveData.postValue(config);
          return config;
        })
        .flatMap(StepResourceManager::download)
        .map(Play2ConfigInfo::checkData);
    } else if (StepTypeUtil.getRealStepType(stepType) == 20) {
      // Step type 20 fetches a Play2ConfigInfo directly, so no toPlay2Config conversion is needed.
      observable = Observable.zip(
              mModel.loadPlay2Config(stepType, classKey, lessonKey),
        mModel.loadDownloadData(classKey, lessonKey, stepType),
        (info, data) -> {
          playDataViewModel.configLiveData.postValue(info);
          playDataViewModel.downloadDataLiveData.postValue(data);
          return info;
        })
              .flatMap(StepResourceManager::download)
              .map(Play2ConfigInfo::checkData);
    }
    // When there is no test key and the real step type is neither 2 nor 20, no chain is built, and
    // init returns without calling showEntrance or showError.
    if (observable == null) {
      return;
    }
    addDispose(observable.compose(RxUtil.io2main())
      .subscribe(play2ConfigInfo -> {
        mRootView.hideLoading();
        mRootView.showEntrance();
      }, e -> {
        mRootView.showError(e);
        e.printStackTrace();
      }));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
    this.mAppManager = null;
    this.mImageLoader = null;
    this.mApplication = null;
  }
}
