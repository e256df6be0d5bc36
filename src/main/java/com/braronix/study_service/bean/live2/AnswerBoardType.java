/*
 * Groups three int codes for answer board kinds as interface constants.
 */
package com.braronix.study_service.bean.live2;

public interface AnswerBoardType {
    int ANSWER_TYPE1 = 1;
    //    填空
    int ANSWER_TYPE2 = 0;
    //    看图答题
    int ANSWER_TYPE3 = 2;
}
