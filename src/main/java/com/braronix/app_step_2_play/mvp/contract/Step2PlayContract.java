/*
 * Defines the two sides the presenter talks to: the Model returns Observables for lesson config,
 * play config, download data and test config, and the View receives either a ready signal or an
 * error once loading ends.
 */
package com.braronix.app_step_2_play.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.study_service.bean.LessonConfigInfo;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.TestingInfo;

import io.reactivex.Observable;

public interface Step2PlayContract {
    interface Model extends IModel {

        Observable<LessonConfigInfo> loadLessonConfig(int stepType, String classKey, String lessonKey);

        Observable<Play2ConfigInfo> loadPlay2Config(int stepType, String classKey, String lessonKey);

        /**
         * The argument order differs from the two config loaders: the keys come first and the step
         * type last.
         */
        Observable<DownlodDataData> loadDownloadData(String classKey, String lessonKey, int stepType);

        Observable<TestingInfo> loadTestingConfig(String testKey);
    }

    interface View extends IView {
        void showEntrance();

        void showError(Throwable e);
    }
}
