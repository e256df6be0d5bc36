/*
 * Mirrors the raw live-step response, with questions still in QuestionEntity form, and turns it
 * into the Live2Data the rest of the step uses. The static toLive2Data holds all of the logic. It
 * copies top-level fields across, then builds one QuestionInfo per QuestionEntity and one
 * AnswerInfo per answer, keeping list order. Values shared by every question, such as board type,
 * title type and the entrance background, are set during that pass rather than read from the
 * response.
 */
package com.braronix.app_step_17_live2.mvp.model.entity;

import com.braronix.commonres.widget.video.VideoVodPath;
import com.braronix.study_service.bean.EntranceInfo;
import com.braronix.study_service.bean.live2.AnswerBoardType;
import com.braronix.study_service.bean.live2.AnswerInfo;
import com.braronix.study_service.bean.live2.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

public class Live2Entity {
    private EntranceInfo entrance;
    private String live_intro;
    private String live_video;
    private List<VideoVodPath> live_video_vod;

    private String report_image;
    private int screen_type;
    /**
     * Unlike Live2Data, these are response-shaped questions; toLive2Data iterates this list
     * directly, so it must be non-null when converting.
     */
    private List<QuestionEntity> questions;

    private int enable_camera;

    private List<Integer> video_pause_times;

    public List<VideoVodPath> getLive_video_vod() {
        return live_video_vod;
    }

    public void setLive_video_vod(List<VideoVodPath> live_video_vod) {
        this.live_video_vod = live_video_vod;
    }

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

    public List<QuestionEntity> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionEntity> questions) {
        this.questions = questions;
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

    /**
     * Top-level lists and the entrance object are handed over by reference, so the returned
     * Live2Data shares them with the source; only questions and answers are rebuilt as new
     * objects. Example: a response with 2 questions of 3 and 4 answers yields 2 QuestionInfo
     * objects holding 3 and 4 AnswerInfo objects, in the same order.
     */
    public static Live2Data toLive2Data(Live2Entity response) {
        Live2Data data = new Live2Data();
        data.setEntrance(response.getEntrance());
        data.setLive_intro(response.getLive_intro());
        data.setLive_video(response.getLive_video());
        data.setLive_video_vod(response.getLive_video_vod());
        data.setReport_image(response.getReport_image());
        data.setScreen_type(response.getScreen_type());
        data.setEnable_camera(response.getEnable_camera());
        data.setVideo_pause_times(response.getVideo_pause_times());
        List<QuestionInfo> questionList = new ArrayList<>();
        for (QuestionEntity questionEntity : response.getQuestions()) {
            QuestionInfo questionInfo = new QuestionInfo();
            questionInfo.setAnswer_type(questionEntity.getAnswer_type());
            questionInfo.setCorrect_count(questionEntity.getCorrect_count());
            questionInfo.setCorrect_tip_audio(questionEntity.getCorrect_tip_audio());
            questionInfo.setCorrect_tip_image(questionEntity.getCorrect_tip_image());
            questionInfo.setError_tip_audio(questionEntity.getError_tip_audio());
            questionInfo.setError_tip_image(questionEntity.getError_tip_image());
            questionInfo.setId(questionEntity.getId());
            // show_time stays a long here; the presenter narrows it to int when placing seek bar
            // marks. begin_time, duration and need_pause are not carried into QuestionInfo.
            questionInfo.setShow_time(questionEntity.getShow_time());
            // Renamed on the way: text and image become question_text and question_image.
            questionInfo.setQuestion_text(questionEntity.getText());
            questionInfo.setQuestion_image(questionEntity.getImage());
            // Every converted question gets the same board type and title type 1, whatever its
            // answer_type.
            questionInfo.setShowBoardType(AnswerBoardType.ANSWER_TYPE1);
            questionInfo.setShowTitleType(1);

            //朗读共有属性
            questionInfo.setRead_title(questionEntity.getRead_title());
            questionInfo.setRead_audio(questionEntity.getRead_audio());
            questionInfo.setRead_color(questionEntity.getRead_color());
            questionInfo.setRead_text(questionEntity.getRead_text());

            // Without an entrance, question_bg and its type stay at QuestionInfo's defaults; with
            // one, every question shares the entrance background tiled with the repeat type.
            if (null != response.getEntrance()){
                questionInfo.setQuestion_bg(response.getEntrance().getBgImage());
                questionInfo.setQuestion_bg_type(QuestionInfo.QUESTION_BG_TYPE_REPEAT);
            }
            List<AnswerInfo> list = new ArrayList<>();
            // answers must be non-null for every question; an empty list gives the question an
            // empty answer list.
            for (AnswersEntity answersEntity : questionEntity.getAnswers()) {
                AnswerInfo answerInfo = new AnswerInfo();
                answerInfo.setId(answersEntity.getId());
                answerInfo.setIs_correct(answersEntity.getIs_correct());
                // The answer's data field becomes the AnswerInfo text.
                answerInfo.setText(answersEntity.getData());
                answerInfo.setAudio(answersEntity.getAudio());
                answerInfo.setColor(answersEntity.getColor());
                answerInfo.setColor_type(answersEntity.getColor_type());
                answerInfo.setWhich(answersEntity.getWhich());
                list.add(answerInfo);
            }
            questionInfo.setAnswers(list);
            questionList.add(questionInfo);
        }
        data.setQuestions(questionList);
        return data;
    }
}
