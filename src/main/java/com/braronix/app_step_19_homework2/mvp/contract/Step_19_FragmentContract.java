/*
 * Lists what the upload fragment's view must show: showTearcherInfo's name and remark, an upload
 * result, and a QR code address.
 */
package com.braronix.app_step_19_homework2.mvp.contract;

import com.jess.arms.mvp.IView;
import com.braronix.common.studylib.mvp.model.entity.DownloadScoreInfo;

public interface Step_19_FragmentContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showTearcherInfo(String name, String remark);

        void showUploadSuccess(DownloadScoreInfo info);

        void setQrCodeUrl(String url);
    }
}
