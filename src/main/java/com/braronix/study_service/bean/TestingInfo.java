/*
 * Read-only test configuration: a banner, intro pages of image and audio, the test's id, icon,
 * name and key, and its questions. No setter or constructor writes the fields, so only reflection,
 * such as a JSON mapper, can fill them; a plain new instance returns null and 0.
 */
package com.braronix.study_service.bean;

import java.util.List;

//测试题配置
public class TestingInfo {
    private String banner_image;
    /**
     * ExtraTestingInfo carries the same IntroInfo type, so intro lists can pass between the two
     * unchanged.
     */
    private List<IntroInfo> intros;
    private int test_id;
    private String test_icon;
    private String test_name;
    private String test_key;
    /**
     * Questions use Play2ConfigInfo's QuestionInfo, the same type PlayStepInfo holds.
     */
    private List<Play2ConfigInfo.QuestionInfo> questions;

    public String getBanner_image() {
        return banner_image;
    }

    public List<IntroInfo> getIntros() {
        return intros;
    }

    public int getTest_id() {
        return test_id;
    }

    public String getTest_icon() {
        return test_icon;
    }

    public String getTest_name() {
        return test_name;
    }

    public String getTest_key() {
        return test_key;
    }

    public List<Play2ConfigInfo.QuestionInfo> getQuestions() {
        return questions;
    }

    //介绍页
    public static class IntroInfo {
        //展示页面图
        private String image;
        //展示页面音频
        private String audio;

        public String getImage() {
            return image;
        }

        public String getAudio() {
            return audio;
        }
    }
}
