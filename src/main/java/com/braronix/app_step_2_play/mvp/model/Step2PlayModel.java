/*
 * Supplies the presenter's data as Observables. The two config loaders go through the shared
 * ConfigDataManager singleton, choosing the result type with setClass before fetching. The
 * download and test loaders call the Retrofit service obtained from the repository manager. The
 * injected Gson and Application are released in onDestroy.
 */
package com.braronix.app_step_2_play.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.common.studylib.net.ConfigDataManager;
import com.braronix.commonsdk.entity.BaseResponse;
import com.braronix.commonsdk.http.Api;
import com.braronix.study_service.bean.LessonConfigInfo;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.TestingInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class Step2PlayModel extends BaseModel implements Step2PlayContract.Model {
  @Inject
  Gson mGson;
  @Inject
  Application mApplication;

  @Inject
  public Step2PlayModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public Observable<LessonConfigInfo> loadLessonConfig(int stepType, String classKey, String lessonKey) {
    // setClass must come before getConfigDatas because it selects the type the result is produced
    // as, and the singleton is shared, so the class is set again on every call.
    return ConfigDataManager.getInstance().setClass(LessonConfigInfo.class).getConfigDatas(stepType, classKey, lessonKey);
  }

  @Override
  public Observable<Play2ConfigInfo> loadPlay2Config(int stepType, String classKey, String lessonKey) {
    return ConfigDataManager.getInstance().setClass(Play2ConfigInfo.class).getConfigDatas(stepType, classKey, lessonKey);
  }

  @Override
  public Observable<DownlodDataData> loadDownloadData(String classKey, String lessonKey, int stepType) {
    // Unwraps the BaseResponse envelope so subscribers get only its data payload.
    return mRepositoryManager.obtainRetrofitService(StudyCommonService.class)
            .getDownloadData(classKey, lessonKey, stepType).map(BaseResponse::getData);
  }

  @Override
  public Observable<TestingInfo> loadTestingConfig(String testKey) {
    // The test key is appended to the resource base URL with no separator added here; for example,
    // a key of "abc" gives the base URL immediately followed by "abc".
    String testUrl = Api.getResourceUrl() + testKey;
    return mRepositoryManager.obtainRetrofitService(StudyCommonService.class).getTestingConfig(testUrl);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
