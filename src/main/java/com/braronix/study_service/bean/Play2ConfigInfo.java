package com.braronix.study_service.bean;

import com.braronix.study_service.bean.extra.ExtraInfo;
import com.braronix.study_service.bean.extra.ExtraTestingInfo;

import java.util.List;

//步骤20 答题配置
public class Play2ConfigInfo {

    private EntranceInfo entrance;
    private List<QuestionInfo> questions;
    /**
     * Set only when the config was built from a testing config, which turns on testing mode.
     */
    private ExtraTestingInfo extraTestingInfo;

    public EntranceInfo getEntrance() {
        return entrance;
    }

    public void setEntrance(EntranceInfo entrance) {
        this.entrance = entrance;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public ExtraTestingInfo getExtraTestingInfo() {
        return extraTestingInfo;
    }

    public void setExtraTestingInfo(ExtraTestingInfo extraTestingInfo) {
        this.extraTestingInfo = extraTestingInfo;
    }

    /**
     * Fails fast when entrance is missing and returns this so it can be chained after parsing.
     */
    public Play2ConfigInfo checkData() {
        if (getEntrance() == null) {
            throw new RuntimeException("未配置入口数据");
        }
        return this;
    }

    public boolean isTestingMode() {
        return extraTestingInfo != null;
    }

    /**
     * One star per question, as the score counts the correct questions.
     */
    public int maxStar() {
        return questions.size();
    }

    /**
     * Its JSON names are those of live2.QuestionInfo, so a Gson copy carries it over; the id is
     * copied from question_id by hand.
     */
    public static class QuestionInfo {
        private int question_id;
        //1 选择 2 填空 3 连线 6 朗读
        private int type;
        //1 文字 2 图片 3 文字加图片 4 语音 5 纯图片
        private int answer_type;
        private List<AnswerInfo> answers;
        private String question_bg;
        private String question_audio;
        private String question_image;
        private String question_text;
        //朗读, read_title/read_audio/read_color are only carried to the read view
        private String read_title;
        private String read_text;
        private String read_audio;
        private String read_color;
        private String correct_tip_image;
        private String correct_tip_audio;
        private String error_tip_image;
        private String error_tip_audio;
        private ExtraInfo extra;

        public int getQuestion_id() {
            return question_id;
        }

        public int getType() {
            return type;
        }

        public int getAnswer_type() {
            return answer_type;
        }

        public List<AnswerInfo> getAnswers() {
            return answers;
        }

        public String getQuestion_bg() {
            return question_bg;
        }

        public String getQuestion_audio() {
            return question_audio;
        }

        public String getQuestion_image() {
            return question_image;
        }

        public String getQuestion_text() {
            return question_text;
        }

        public String getRead_text() {
            return read_text;
        }

        public String getCorrect_tip_image() {
            return correct_tip_image;
        }

        public String getCorrect_tip_audio() {
            return correct_tip_audio;
        }

        public String getError_tip_image() {
            return error_tip_image;
        }

        public String getError_tip_audio() {
            return error_tip_audio;
        }

        public ExtraInfo getExtra() {
            return extra;
        }
    }

    public static class AnswerInfo {
        private int id;
        //1 为正确答案
        private int is_correct;
        private String text;
        private String audio;
        private String image;

        public int getId() {
            return id;
        }

        public int getIs_correct() {
            return is_correct;
        }

        public String getText() {
            return text;
        }

        public String getAudio() {
            return audio;
        }

        public String getImage() {
            return image;
        }
    }
}
