/*
 * Holds a mind-game configuration: an entrance, a title, a center image and a list of questions.
 * Each question has one correct answer and two wrong ones. checkData only confirms that the
 * entrance is set, and maxStar gives one star per question. toMind2Config reshapes this data into
 * a Mind2ConfigInfo of type 1, turning each flat QuestionInfo into a question with a list of three
 * answer objects, so the flat fields here and the nested layout there must stay in step.
 */
package com.braronix.study_service.bean;

import java.util.ArrayList;
import java.util.List;

//脑力自由配置
public class MindConfigInfo {
    private EntranceInfo entrance;
    /**
     * Must be set before maxStar or toMind2Config is called. Both read it directly and throw
     * NullPointerException while it is null.
     */
    private ArrayList<QuestionInfo> questions;
    private String title;
    /** 中心图 */
    private String centerImage;

    /**
     * With 4 questions the maximum is 4 stars; an empty list gives 0.
     */
    public int maxStar() {
        //最大星星数量 = 题目数量
        return questions.size();
    }

    /**
     * Throws a RuntimeException with a message when entrance is null and returns this otherwise.
     * Title, center image and questions are not checked.
     */
    public MindConfigInfo checkData() {
        if(getEntrance() == null){
            throw new RuntimeException("未配置入口数据");
        }

        return this;
    }


    public String getCenterImage() {
        return centerImage;
    }

    public void setCenterImage(String centerImage) {
        this.centerImage = centerImage;
    }

    public EntranceInfo getEntrance() {
        return entrance;
    }

    public void setEntrance(EntranceInfo entrance) {
        this.entrance = entrance;
    }

    public ArrayList<QuestionInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionInfo> questions) {
        this.questions = questions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new Mind2ConfigInfo and leaves this object unchanged. The entrance and title are
     * handed over as they are, and only the questions are rebuilt into the nested answer form.
     */
    public Mind2ConfigInfo toMind2Config() {
        Mind2ConfigInfo config = new Mind2ConfigInfo();

        //添加中心点图
        List<String> centerImages = new ArrayList<>();
        // The center list always has exactly one element. If centerImage is null, that element is
        // null.
        centerImages.add(centerImage);//在这里添加中心图的路径
        //问题集合
        List<Mind2ConfigInfo.QuestionInfo> questions = new ArrayList<>();
        //设置Type类型为1
        config.setType(1);
        //设置入口相关
        config.setEntrance(this.entrance);
        config.setTitle(this.title);
        config.setCenters(centerImages);

        config.setQuestions(questions);

        // Each source question becomes one target question, in the same order. An empty source
        // list gives a result with no questions.
        for (QuestionInfo questionInfo : this.questions){
            //开始转换每个问题
            Mind2ConfigInfo.QuestionInfo info = new Mind2ConfigInfo.QuestionInfo();
            questions.add(info);
            //答案集合
            List<Mind2ConfigInfo.AnswerInfo> answers = new ArrayList<>();

            // The id and question audio are copied over unchanged.
            info.setId(questionInfo.id);
            //问题音频
            info.setAudio(questionInfo.questionAudio);
            info.setAnswers(answers);

            //正确答案
            Mind2ConfigInfo.AnswerInfo correctAnswer = new Mind2ConfigInfo.AnswerInfo();
            //正确和错误
            correctAnswer.setCorrect(true);
            //正确的图片
            correctAnswer.setImage(questionInfo.answerImage);
            //正确答案语音
            correctAnswer.setAudio(questionInfo.correctAnswerAudio);
            //正确答案文字
            correctAnswer.setText(questionInfo.answerText);
            //回答问题的语音
            correctAnswer.setDesc_audio(questionInfo.answerAudio);

            //第一个错误答案
            Mind2ConfigInfo.AnswerInfo wrongAnswer1 = new Mind2ConfigInfo.AnswerInfo();
            //正确和错误
            wrongAnswer1.setCorrect(false);
            //错误答案1的图片
            wrongAnswer1.setImage(questionInfo.wrongImage1);
            //错误答案1的语音
            wrongAnswer1.setAudio(questionInfo.wrongAudio1);
            //错误答案1的文字
            wrongAnswer1.setText(questionInfo.wrongText1);


            //第二个错误答案
            Mind2ConfigInfo.AnswerInfo wrongAnswer2 = new Mind2ConfigInfo.AnswerInfo();
            //正确和错误
            wrongAnswer2.setCorrect(false);
            //错误答案2的图片
            wrongAnswer2.setImage(questionInfo.wrongImage2);
            //错误答案2的语音
            wrongAnswer2.setAudio(questionInfo.wrongAudio2);
            //错误答案2的文字
            wrongAnswer2.setText(questionInfo.wrongText2);

            // The order is fixed: the correct answer first, then wrong answer 1, then wrong answer
            // 2. Each carries its own correct flag. Only the correct answer gets a desc_audio,
            // taken from answerAudio; the two wrong answers leave it unset.
            answers.add(correctAnswer);
            answers.add(wrongAnswer1);
            answers.add(wrongAnswer2);

        }

        return config;
    }

    /**
     * Stores one question in flat form. The correct answer takes answerImage, answerText,
     * correctAnswerAudio and answerAudio. Although the field comments number the wrong answers 2
     * and 3, wrongAudio1, wrongImage1 and wrongText1 feed the first wrong answer, and the fields
     * ending in 2 feed the second.
     */
    public static class QuestionInfo {
        //答案讲解语音
        private String answerAudio;
        //答案图片
        private String answerImage;
        //答案文字
        private String answerText;
        //正确答案语音
        private String correctAnswerAudio;
        //题目id
        private int id;
        //问题语音
        private String questionAudio;
        //答案2音频
        private String wrongAudio1;
        //答案3音频
        private String wrongAudio2;
        //答案2图片
        private String wrongImage1;
        //答案3图片
        private String wrongImage2;
        //答案2文字
        private String wrongText1;
        //答案3文字
        private String wrongText2;

        public String getAnswerAudio() {
            return answerAudio;
        }

        public void setAnswerAudio(String answerAudio) {
            this.answerAudio = answerAudio;
        }

        public String getAnswerImage() {
            return answerImage;
        }

        public void setAnswerImage(String answerImage) {
            this.answerImage = answerImage;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }

        public String getCorrectAnswerAudio() {
            return correctAnswerAudio;
        }

        public void setCorrectAnswerAudio(String correctAnswerAudio) {
            this.correctAnswerAudio = correctAnswerAudio;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestionAudio() {
            return questionAudio;
        }

        public void setQuestionAudio(String questionAudio) {
            this.questionAudio = questionAudio;
        }

        public String getWrongAudio1() {
            return wrongAudio1;
        }

        public void setWrongAudio1(String wrongAudio1) {
            this.wrongAudio1 = wrongAudio1;
        }

        public String getWrongAudio2() {
            return wrongAudio2;
        }

        public void setWrongAudio2(String wrongAudio2) {
            this.wrongAudio2 = wrongAudio2;
        }

        public String getWrongImage1() {
            return wrongImage1;
        }

        public void setWrongImage1(String wrongImage1) {
            this.wrongImage1 = wrongImage1;
        }

        public String getWrongImage2() {
            return wrongImage2;
        }

        public void setWrongImage2(String wrongImage2) {
            this.wrongImage2 = wrongImage2;
        }

        public String getWrongText1() {
            return wrongText1;
        }

        public void setWrongText1(String wrongText1) {
            this.wrongText1 = wrongText1;
        }

        public String getWrongText2() {
            return wrongText2;
        }

        public void setWrongText2(String wrongText2) {
            this.wrongText2 = wrongText2;
        }
    }
}
