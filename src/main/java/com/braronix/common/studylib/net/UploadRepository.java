/*
 * Reads back the page records the server stores for one lesson step. The app component and service
 * are looked up on each call, so nothing is held between calls.
 */
package com.braronix.common.studylib.net;

import com.blankj.utilcode.util.Utils;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.commonsdk.core.BaseResponseRxMapper;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;

public final class UploadRepository {
    private UploadRepository() {
    }

    /** The page records the server keeps for the lesson's step. */
    public static Observable<DownlodDataData> downloadData(int stepType, String classKey, String lessonKey) {
        // The service takes classKey, lessonKey, stepType, which is not this method's argument
        // order.
        return ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager()
                .obtainRetrofitService(StudyCommonService.class)
                .getDownloadData(classKey, lessonKey, stepType)
                .map(new BaseResponseRxMapper<>());
    }
}
