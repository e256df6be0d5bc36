/*
 * Four int codes for answer kinds, numbered one through four.
 */
package com.braronix.study_service.bean.live2;

public interface AnswerType {
    int ANSWER_YPE_RECORD = 1;
    int ANSWER_YPE_TEXT = 2;
    int ANSWER_YPE_IMAGE = 3;
    //全部为图
    int ANSWER_YPE_IMAGE2 = 4;

}
