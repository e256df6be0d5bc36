/*
 * Fragment-scoped model for video playback that posts lesson data and lesson scores through the
 * StudyCommonService Retrofit service obtained from the repository manager. Responses are returned
 * still wrapped in BaseResponse, leaving unwrapping to the subscriber. Gson and Application are
 * field-injected after construction and cleared in onDestroy.
 */
package com.braronix.app_step_17_live2.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.braronix.app_step_17_live2.mvp.contract.VideoPlayContract;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.DownloadScoreInfo;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.commonsdk.entity.BaseResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * ================================================
 * Model 层, 用于网络请求，存储数据
 * 必须继承 {@link BaseModel}，并实现契约类中声明的 Model 接口
 * BaseModel 内部默认已实现 {@link com.jess.arms.mvp.IModel} 和 {@link com.jess.arms.mvp.IModel#onDestroy} 两个接口, 可做到感知 {@link com.jess.arms.mvp.IPresenter#onDestroy}, 来释放资源
 *

 */
@FragmentScope
public class VideoPlayModel extends BaseModel implements VideoPlayContract.Model {
    /**
     * Set after the constructor returns, so these are null during construction.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public VideoPlayModel(IRepositoryManager repositoryManager) { super(repositoryManager);}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after the base teardown so the model no longer refers to the Application once
        // destroyed.
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<BaseResponse<DownlodDataData>> uploadLessonData(RequestBody body) {
        // There is no mapping step here, so any response check or unwrapping happens wherever this
        // Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(StudyCommonService.class).uploadLessonData(body);
    }

    @Override
    public Observable<BaseResponse<DownloadScoreInfo>> uploadLessonScore(RequestBody body) {
        // Same path as uploadLessonData, with the body sent to the score endpoint instead.
        return mRepositoryManager.obtainRetrofitService(StudyCommonService.class).uploadLessonScore(body);
    }
}
