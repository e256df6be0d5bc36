/*
 * Intro page data: two private strings, an image and an audio value.
 */
package com.braronix.study_service.bean;

public class IntroInfo {
    //展示页面图
    private String image;

    //展示页面音频
    private String audio;
}
