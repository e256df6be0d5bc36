/*
 * Holds the converted configuration for one live step: entry screen data, intro and video
 * addresses, display mode, camera flag, pause times and the quiz questions.
 * Live2Entity.toLive2Data fills it from the parsed response, and Step17Live2Presenter spreads its
 * fields over VideoDataViewModel LiveData; it has no logic of its own.
 */
package com.braronix.app_step_17_live2.mvp.model.entity;

import com.braronix.commonres.widget.video.VideoVodPath;
import com.braronix.study_service.bean.EntranceInfo;
import com.braronix.study_service.bean.live2.QuestionInfo;

import java.util.List;

public class Live2Data {
    private EntranceInfo entrance;
    /**
     * The presenter posts this value as startPlayUrl, so it is the address played first, not
     * live_video.
     */
    private String live_intro;
    private String live_video;
    private List<VideoVodPath> live_video_vod;

    private String report_image;
    /**
     * Read by the presenter and posted unchanged to VideoDataViewModel.screenType.
     */
    private int screen_type;
    /**
     * Each question's id is matched against saved page ids to restore its status, and the list
     * size becomes the upload entity's total score.
     */
    private List<QuestionInfo> questions;
    private int enable_camera;

    private List<Integer> video_pause_times;

    public EntranceInfo getEntrance() {
        return entrance;
    }

    public void setEntrance(EntranceInfo entrance) {
        this.entrance = entrance;
    }

    public String getLive_intro() {
        return live_intro;
    }

    public void setLive_intro(String live_intro) {
        this.live_intro = live_intro;
    }

    public String getLive_video() {
        return live_video;
    }

    public void setLive_video(String live_video) {
        this.live_video = live_video;
    }

    public String getReport_image() {
        return report_image;
    }

    public void setReport_image(String report_image) {
        this.report_image = report_image;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public List<VideoVodPath> getLive_video_vod() {
        return live_video_vod;
    }

    public void setLive_video_vod(List<VideoVodPath> live_video_vod) {
        this.live_video_vod = live_video_vod;
    }

    public int getEnable_camera() {
        return enable_camera;
    }

    public void setEnable_camera(int enable_camera) {
        this.enable_camera = enable_camera;
    }

    public List<Integer> getVideo_pause_times() {
        return video_pause_times;
    }

    public void setVideo_pause_times(List<Integer> video_pause_times) {
        this.video_pause_times = video_pause_times;
    }
}
