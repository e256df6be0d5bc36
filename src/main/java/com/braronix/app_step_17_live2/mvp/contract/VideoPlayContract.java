/*
 * Pairs the view and model interfaces for video playback. The view hands out its host
 * FragmentActivity, and the model posts lesson data and lesson scores as OkHttp request bodies.
 * Each upload returns an Observable of a BaseResponse that has not been unwrapped.
 */
package com.braronix.app_step_17_live2.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.braronix.common.studylib.mvp.model.entity.DownloadScoreInfo;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.commonsdk.entity.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface VideoPlayContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        FragmentActivity getmActivity();

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<BaseResponse<DownlodDataData>> uploadLessonData(RequestBody body);


        Observable<BaseResponse<DownloadScoreInfo>> uploadLessonScore(RequestBody body);
    }
}
