package com.braronix.common.studylib.net;

import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;

/** What an answer view reports to its screen. */
public interface AnswerCallback {

    /** An answer was given: type 1 when correct; info is null when the view closed without an answer. */
    void answerCallback(int type, UploadPageRecordInfo info);

    /** A recording of the page (type) was made; url is empty when there is none. */
    void answerRecordCallback(int type, String url);

    /** The question was skipped. */
    void answerSkip();
}
