/*
 * Holds a follow-along configuration: one entrance and a list of pages. Each page gives audio,
 * image, text, answer voice, id, type and an auto-play flag. checkData throws when the entrance is
 * missing and otherwise returns the same object, so it can be chained. The pages list is not
 * checked.
 */
package com.braronix.study_service.bean;

import java.util.List;

//开口配置
public class FollowConfigInfo {

    private EntranceInfo entrance;
    private List<PageInfo> pages;


    public EntranceInfo getEntrance() {
        return entrance;
    }

    public FollowConfigInfo checkData() {
        if(getEntrance() == null){
            throw new RuntimeException("未配置入口数据");
        }

        return this;
    }

    public void setEntrance(EntranceInfo entrance) {
        this.entrance = entrance;
    }

    public List<PageInfo> getPages() {
        return pages;
    }

    public void setPages(List<PageInfo> pages) {
        this.pages = pages;
    }

    /**
     * The star ceiling is fixed at 3, however many pages are configured.
     */
    public int maxStar() {
        return 3;
    }

    /**
     * One page of the follow-along flow, a plain holder with no checks on its values.
     */
    public static class PageInfo {
        //跟读语音
        private String followAudio;
        //跟读图片
        private String followImage;
        //跟读文字
        private String followText;
        //展示答案语音
        private String answerVoice;
        //id
        private int id;
        //类型
        private String type;

        //未配置时默认为1
        private Integer auto_play;

        public String getFollowAudio() {
            return followAudio;
        }

        public void setFollowAudio(String followAudio) {
            this.followAudio = followAudio;
        }

        public String getFollowImage() {
            return followImage;
        }

        public void setFollowImage(String followImage) {
            this.followImage = followImage;
        }

        public String getFollowText() {
            return followText;
        }

        public void setFollowText(String followText) {
            this.followText = followText;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAnswerVoice() {
            return answerVoice;
        }

        public void setAnswerVoice(String answerVoice) {
            this.answerVoice = answerVoice;
        }

        /**
         * A null field is reported as 1, so callers get 1 whenever auto_play was never set. Any
         * value that was set, including 0, is returned as it is.
         */
        public Integer getAuto_play() {
            return auto_play == null ? 1:auto_play;
        }

        public void setAuto_play(Integer auto_play) {
            this.auto_play = auto_play;
        }
    }

}
