/*
 * Route path constants, each built by joining shared prefix pieces, so the segment constants
 * decide every other path. Step routes are STUDY plus a suffix plus END_TYPE. For example,
 * STEP_7_FOLLOW is "/study_step7/type".
 */
package com.braronix.study_service.routerhub;

public interface StudyRouterHub {
    String END = "/end";
    String END_TYPE = "/type";
    String SERVICE = "/service";
    String STUDY = "/study_step";
    /**
     * Evaluates to "/study_step_end/end".
     */
    String READ_END = STUDY + "_end" + END;
    /**
     * 学生项目
     **/
    String STEP_3_14_SPEAK = STUDY + "3_14" + END_TYPE;
    String STEP_2_PLAY = STUDY + "2_20" + END_TYPE;
    String STEP_4_LIVE = STUDY + "4" + END_TYPE;
    String STEP_24_CRAMER = STUDY + "24" + END_TYPE;
    String STEP_7_FOLLOW = STUDY + "7" + END_TYPE;//跟读
    String STEP_12_MIND = STUDY + "12" + END_TYPE;
    String STEP_15_MIND2 = STUDY + "12_15" + END_TYPE;
    String STEP_17_TEST = STUDY + "TEST" + END_TYPE;
    String STEP_10_VIDEO = STUDY + "10" + END_TYPE;
    String STEP_10_18_VIDEO = STUDY + "10_18" + END_TYPE;
    String STEP_17_LIVE2 = STUDY + "17_21" + END_TYPE;
    String READ_ACTIVITY = STUDY + "1_13" + END_TYPE;
    String HOMEWORK_ACTIVITY = STUDY + "5" + END_TYPE;
    String HOMEWORK2_ACTIVITY = STUDY + "19" + END_TYPE;
    String READ3_ACTIVITY = STUDY + "16" + END_TYPE;
    String PINYIN_ACTIVITY = STUDY + "11" + END_TYPE;
    String WORD_ACTIVITY = STUDY + "6" + END_TYPE;
    /**
     * The leading underscore keeps this path apart from HOMEWORK_ACTIVITY: "/study_step_5/type"
     * against "/study_step5/type".
     */
    String HOMEWORK_ABLM_ACTIVITY = STUDY + "_5" + END_TYPE;
    String HOMEWORK2_ABLM_ACTIVITY = STUDY + "_19" + END_TYPE;
    String STEP_22_23_GAME = STUDY + "22_23" + END_TYPE;
    /**
     * 服务
     */
    String STUDY_INFO_SERVICE = STUDY + SERVICE+"/studyInfoService";

}
