/*
 * Activity-scoped model that supplies the step 17 live screen with config data, downloaded lesson
 * data and a lesson score, each as an Observable. Config comes from the ConfigDataManager
 * singleton. Depending on the real step type, it is parsed either as Live2Entity and converted, or
 * straight into Live2Data. Downloads go through UploadRepository. The score comes from
 * StudyCommonService and is reduced to one integer. Gson and Application are set after
 * construction and cleared in onDestroy.
 */
package com.braronix.app_step_17_live2.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;
import com.braronix.app_step_17_live2.mvp.model.entity.Live2Data;
import com.braronix.app_step_17_live2.mvp.model.entity.Live2Entity;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.common.studylib.net.ConfigDataManager;
import com.braronix.common.studylib.net.UploadRepository;
import com.braronix.commonsdk.config.StepTypeUtil;
import com.braronix.commonsdk.core.BaseResponseRxMapper;
import com.braronix.study_service.bean.score.LessonScoreEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * ================================================
 * Model 层, 用于网络请求，存储数据
 * 必须继承 {@link BaseModel}，并实现契约类中声明的 Model 接口
 * BaseModel 内部默认已实现 {@link com.jess.arms.mvp.IModel} 和 {@link com.jess.arms.mvp.IModel#onDestroy} 两个接口, 可做到感知 {@link com.jess.arms.mvp.IPresenter#onDestroy}, 来释放资源
 *
 */


@ActivityScope
public class Step17Live2Model extends BaseModel implements Step17Live2Contract.Model {

    /**
     * Field-injected after the constructor returns, so these are still null inside the
     * constructor.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public Step17Live2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after the base teardown means the model holds no Application reference once
        // destroyed.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<Live2Data> live2Config(int stepType, String classKey, String lessonKey) {
        // Only a mapped type of 17 uses the Live2Entity format; the raw stepType is still what
        // gets sent to getConfigDatas.
        int realStepType = StepTypeUtil.getRealStepType(stepType);

        if (realStepType == 17) {
            // setClass is chained directly before getConfigDatas so that the class chosen here is
            // the one this request parses into.
            return ConfigDataManager.getInstance()
                    .setClass(Live2Entity.class)
                    .getConfigDatas(stepType, classKey, lessonKey)
                    .map(data -> Live2Entity.toLive2Data((Live2Entity) data));
        } else {
            // Any other real type parses the same config straight into Live2Data with no
            // conversion.
            return ConfigDataManager.getInstance()
                    .setClass(Live2Data.class)
                    .getConfigDatas(stepType, classKey, lessonKey);
        }
    }

    @Override
    public Observable<DownlodDataData> loadDownloadData(int stepType, String classKey, String lessonKey) {
        return UploadRepository.downloadData(stepType, classKey, lessonKey);
    }

    @Override
    public Observable<Integer> getLessonScore(int stepType, String classKey, String lessonKey) {

        // BaseResponseRxMapper unwraps the response so the next map works on its payload.
        return mRepositoryManager.obtainRetrofitService(StudyCommonService.class).getLessonScore(classKey,lessonKey)
                .map(new BaseResponseRxMapper<>())
                .map(data -> {
                    // Only the first entry of the data list is searched. The first step whose type
                    // equals the raw stepType wins. For example, with steps (type 16, score 80)
                    // and (type 17, score 95), a stepType of 17 gives 95.
                    if (data != null && data.getDataList() != null && !data.getDataList().isEmpty()) {
                        if (data.getDataList().get(0).getStepList() != null && !data.getDataList().get(0).getStepList().isEmpty()) {
                            for (LessonScoreEntity item : data.getDataList().get(0).getStepList()) {
                                if (item.getStepType() == stepType) {
                                    return item.getScore();
                                }
                            }
                        }
                    }
                    // Reached for null data, an empty list, an empty step list, or no step of this
                    // type.
                    return -1;
                });
    }
}
