/*
 * Pairs the view and model interfaces for the step 17 live screen. The model returns RxJava
 * Observables keyed by step type, class key and lesson key for config data, downloaded lesson data
 * and a lesson score. Beyond IView, the view adds only error and entrance display hooks.
 */
package com.braronix.app_step_17_live2.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.braronix.app_step_17_live2.mvp.model.entity.Live2Data;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;

import io.reactivex.Observable;

public interface Step17Live2Contract {
  //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
  interface View extends IView {
    void showErrorView(Throwable e);

    void showEntrance();
  }

  //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
  interface Model extends IModel {
    Observable<Live2Data> live2Config(int stepType, String classKey, String lessonKey);


    Observable<DownlodDataData> loadDownloadData(int stepType, String classKey, String lessonKey);

    /**
     * In Step17Live2Model, -1 is emitted when no step score matches.
     */
    Observable<Integer> getLessonScore(int stepType, String classKey, String lessonKey);

  }
}
