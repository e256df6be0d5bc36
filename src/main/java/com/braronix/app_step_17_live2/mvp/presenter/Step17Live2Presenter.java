/*
 * Loads everything the live step needs in one call and publishes it through VideoDataViewModel.
 * getData zips three model requests and derives the score, seek bar marks and saved recordings
 * from the saved page data. It then hands the video and download data to
 * StepResourceManager.download, after which the view shows the entrance. setViewModel must be
 * called before getData, because the combining step writes to the view model without a null check;
 * onDestroy drops that reference.
 */
package com.braronix.app_step_17_live2.mvp.presenter;

import android.util.SparseArray;

import androidx.core.util.Pair;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;
import com.braronix.app_step_17_live2.mvp.model.viewmodel.VideoDataViewModel;
import com.braronix.common.studylib.mvp.model.entity.CommonUplodEntity;
import com.braronix.common.studylib.mvp.model.entity.DownloadPageDataList;
import com.braronix.common.studylib.net.UploadManager;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.common.studylib.utils.UploadDataType;
import com.braronix.commonres.widget.video.seekbar.SeekBarMarkEntity;
import com.braronix.commonsdk.utils.RxUtil;
import com.braronix.study_service.bean.live2.QuestionInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class Step17Live2Presenter extends BasePresenter<Step17Live2Contract.Model, Step17Live2Contract.View> {
    /**
     * Set by setViewModel and cleared in onDestroy; only setLessonTitle guards against it being
     * null.
     */
    VideoDataViewModel viewModel;

    @Inject
    public Step17Live2Presenter(Step17Live2Contract.Model model, Step17Live2Contract.View rootView) {
        super(model, rootView);
    }

    public void setViewModel(VideoDataViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Posts to the title LiveData inherited from BaseStudyViewModel; does nothing when no view
     * model is set.
     */
    public void setLessonTitle(String title) {
        if (viewModel != null) {
            viewModel.lessonTitle.postValue(title);
        }
    }

    public void getData(int stepType, String classKey, String lessonKey) {
        mRootView.showLoading();
        // zip waits for one item from each of the three sources; if any of them fails, the chain
        // goes straight to showErrorView and the combiner does not run.
        Observable.zip(
                mModel.live2Config(stepType, classKey, lessonKey),
                mModel.loadDownloadData(stepType, classKey, lessonKey),
                mModel.getLessonScore(stepType, classKey, lessonKey),
                (video, downloadDataInfoEntity, score) -> {
                    // postValue can be called from any thread, so these writes do not depend on
                    // which thread the combiner runs on.
                    viewModel.lessonScore.postValue(score);
                    viewModel.videoLiveData.postValue(video);
                    viewModel.downloadDataLiveData.postValue(downloadDataInfoEntity);
                    viewModel.screenType.postValue(video.getScreen_type());
                    viewModel.startPlayUrl.postValue(video.getLive_intro());
                    viewModel.entranceInfo.postValue(video.getEntrance());
                    // Upload entity for this lesson: step type, class and lesson keys, the current
                    // batch id and, when questions exist, a total score equal to the question
                    // count (5 questions give 5).
                    CommonUplodEntity entity = new CommonUplodEntity();
                    entity.setStepType(stepType);
                    entity.setBatchId(UploadManager.getBatchId());
                    entity.setClassKey(classKey);
                    entity.setLessonKey(lessonKey);
                    if (null != video.getQuestions()) {
                        entity.setTotalScore(video.getQuestions().size());
                    }
                    viewModel.uplodEntity.postValue(entity);

                    Map<Integer, Integer> mapScore = new HashMap<>();
                    List<SeekBarMarkEntity> seekBarMarks = new ArrayList<>();
                    SparseArray<String> record = new SparseArray<>();
                    Map<Integer, Integer> pageCorrect = new HashMap<>();
                    List<QuestionInfo> questions = video.getQuestions();
                    // Only the first data list's first step is read. Any missing level leaves
                    // pageCorrect empty, so every question gets status -1.
                    if (downloadDataInfoEntity != null &&
                            downloadDataInfoEntity.getDataList() != null &&
                            !downloadDataInfoEntity.getDataList().isEmpty()
                            && downloadDataInfoEntity.getDataList().get(0) != null
                            && downloadDataInfoEntity.getDataList().get(0).getStepList() != null
                            && !downloadDataInfoEntity.getDataList().get(0).getStepList().isEmpty()
                            && downloadDataInfoEntity.getDataList().get(0).getStepList().get(0).getPageDataList() != null
                            && !downloadDataInfoEntity.getDataList().get(0).getStepList().get(0).getPageDataList().isEmpty()) {
                        for (DownloadPageDataList downloadPageDataList : downloadDataInfoEntity.getDataList().get(0).getStepList().get(0).getPageDataList()) {
                            // Starts from the page's own isCorrect, then the page type can
                            // override it: a PDT_NONE page always counts as 1, and a PDT_RECORD
                            // page counts as 1 and has its data kept only when that data is
                            // non-null.
                            Integer isCorrect = null;
                            if (downloadPageDataList.getPageData() != null) isCorrect = downloadPageDataList.getPageData().getIsCorrect();
                            if (downloadPageDataList.getDataType() == UploadDataType.PDT_NONE){
                                isCorrect = 1;
                            }else if (downloadPageDataList.getDataType() == UploadDataType.PDT_RECORD){
                                if (downloadPageDataList.getPageData() !=null && downloadPageDataList.getPageData().getData() !=null){
                                    record.put(downloadPageDataList.getPageId(), downloadPageDataList.getPageData().getData());
                                    isCorrect = 1;
                                }
                            }
                            // A later page with the same id overwrites an earlier one.
                            pageCorrect.put(downloadPageDataList.getPageId(), isCorrect);

                        }
                    }
                    // Worked example: pageCorrect {3:1, 4:0} with questions 3, 4 and 5 gives marks
                    // with status 1, 0 and -1, and mapScore {3:1}.
                    for (QuestionInfo questionInfo : questions) {
                        Integer isCorrect = pageCorrect.get(questionInfo.getId());
                        if (null != isCorrect && isCorrect == 1) {
                            mapScore.put(questionInfo.getId(), 1);
                        }
                        SeekBarMarkEntity seekBarMarkEntity = new SeekBarMarkEntity();
                        seekBarMarkEntity.setId(questionInfo.getId());
                        // Mark time is show_time narrowed to int.
                        seekBarMarkEntity.setTime((int) questionInfo.getShow_time());
                        seekBarMarkEntity.setStatus(isCorrect == null ? -1 : isCorrect);
                        seekBarMarks.add(seekBarMarkEntity);
                    }
                    viewModel.seekBarAnswers.postValue(seekBarMarks);
                    viewModel.recordData.postValue(record);
                    viewModel.mapScore.postValue(mapScore);


                    // This pair goes into StepResourceManager.download; the view hides loading and
                    // shows the entrance only after that emits.
                    return new Pair<>(video, downloadDataInfoEntity);

                }).flatMap(StepResourceManager::download)
                .compose(RxUtil.io2main(mRootView))
                .subscribe(pair -> {
                    mRootView.hideLoading();
                    mRootView.showEntrance();
                }, throwable -> mRootView.showErrorView(throwable));
    }

    @Override
    public void onDestroy() {
        // After this, setLessonTitle does nothing until setViewModel is called again.
        super.onDestroy();
        this.viewModel = null;

    }
}
