/*
 * Two int codes for answer record kinds, held as interface constants.
 */
package com.braronix.study_service.bean.live2;

public interface AnswerRecordType {
    int RECORD_TYPE_IMAGE = 1;
    int RECORD_TYPE_NORMAL = 2;
}
