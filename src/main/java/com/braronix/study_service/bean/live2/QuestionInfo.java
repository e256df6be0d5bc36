/*
 * Holds the data for one question: display texts, image and audio references, tip assets for
 * correct and wrong answers, read-aloud fields, timing, and a list of AnswerInfo answers. Most
 * members just store and return a field. Two getters compute their result instead:
 * getShowBoardType picks a board mode from read_text, type and answer_type, and getShowBoardTime
 * derives its value from show_time. Strings and the answer list stay null until set.
 */
package com.braronix.study_service.bean.live2;

import java.util.List;

public class QuestionInfo {
    /**
     * Two background kind values, 0 and 1; question_bg_type is stored and returned as given.
     */
    public static final int QUESTION_BG_TYPE_DISABELD = 0;
    public static final int QUESTION_BG_TYPE_REPEAT = 1;

    private int question_bg_type;
    private int type;//课程类型
    private String question_text;
    private String question_content;
    private String question_tag;
    private String question_image;
    private String question_audio;
    private String question_bg;
    private String error_comment;
    private String error_tip_image;
    private String error_tip_audio;
    private String correct_tip_image;
    private String correct_tip_audio;
    private int id;
    private int correct_count;
    /**
     * Also the source of getShowBoardTime, which returns this value minus one.
     */
    private long show_time;
    private int showTitleType;//1 为展示在图片黑板上
    private String read_title;
    private String read_text;
    private String read_audio;
    private String read_color;
    private long showBoardTime;
    private int answer_type;
    /**
     * Stored board mode; it is read back only through getShowBoardType, which may replace it.
     */
    private int showBoardType;
    /**
     * Null until setAnswers is called; the getter returns the stored list itself, so changes made
     * through it affect this object.
     */
    private List<AnswerInfo> answers;

    public int getQuestion_bg_type() {
        return question_bg_type;
    }

    public void setQuestion_bg_type(int question_bg_type) {
        this.question_bg_type = question_bg_type;
    }

    /**
     * Resolves the board mode in three steps: a non-null read_text wins, then a stored 0 becomes 1
     * for two type and answer_type pairings, and otherwise the stored value is returned unchanged.
     */
    public int getShowBoardType() {
        // Any non-null read_text forces 2, whatever the stored showBoardType, type or answer_type.
        if (read_text != null) {
            return 2;
        }
        // Only a stored 0 is overridden; for example type 5 with answer_type 3 gives 1, while type
        // 5 with answer_type 1, or type 4 with answer_type 2, falls through and returns 0.
        if (showBoardType == 0) {
            if (type == 4 && answer_type == 1) {
                return 1;
            } else if (type == 5 && (answer_type == 2 || answer_type == 3)) {
                return 1;
            }
        }
        // Reached when read_text is null and either the stored value is non-zero or no pairing
        // matched.
        return showBoardType;
    }

    public void setShowBoardType(int showBoardType) {
        this.showBoardType = showBoardType;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public List<AnswerInfo> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerInfo> answers) {
        this.answers = answers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(int answer_type) {
        this.answer_type = answer_type;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public String getCorrect_tip_audio() {
        return correct_tip_audio;
    }

    public void setCorrect_tip_audio(String correct_tip_audio) {
        this.correct_tip_audio = correct_tip_audio;
    }

    public String getCorrect_tip_image() {
        return correct_tip_image;
    }

    public void setCorrect_tip_image(String correct_tip_image) {
        this.correct_tip_image = correct_tip_image;
    }

    public String getError_comment() {
        return error_comment;
    }

    public void setError_comment(String error_comment) {
        this.error_comment = error_comment;
    }

    public String getError_tip_audio() {
        return error_tip_audio;
    }

    public void setError_tip_audio(String error_tip_audio) {
        this.error_tip_audio = error_tip_audio;
    }

    public String getError_tip_image() {
        return error_tip_image;
    }

    public void setError_tip_image(String error_tip_image) {
        this.error_tip_image = error_tip_image;
    }

    public String getQuestion_audio() {
        return question_audio;
    }

    public void setQuestion_audio(String question_audio) {
        this.question_audio = question_audio;
    }

    public String getQuestion_bg() {
        return question_bg;
    }

    public void setQuestion_bg(String question_bg) {
        this.question_bg = question_bg;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public void setQuestion_image(String question_image) {
        this.question_image = question_image;
    }

    public String getQuestion_tag() {
        return question_tag;
    }

    public void setQuestion_tag(String question_tag) {
        this.question_tag = question_tag;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public void setQuestion_text(String question_text) {
        this.question_text = question_text;
    }

    public long getShow_time() {
        return show_time;
    }

    public void setShow_time(long show_time) {
        this.show_time = show_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowTitleType() {
        return showTitleType;
    }

    public void setShowTitleType(int showTitleType) {
        this.showTitleType = showTitleType;
    }

    public String getRead_title() {
        return read_title;
    }

    public void setRead_title(String read_title) {
        this.read_title = read_title;
    }

    public String getRead_text() {
        return read_text;
    }

    public void setRead_text(String read_text) {
        this.read_text = read_text;
    }

    public String getRead_audio() {
        return read_audio;
    }

    public void setRead_audio(String read_audio) {
        this.read_audio = read_audio;
    }

    public String getRead_color() {
        return read_color;
    }

    public void setRead_color(String read_color) {
        this.read_color = read_color;
    }

    /**
     * Derived from show_time alone: 30 yields 29, and an unset show_time of 0 yields -1.
     */
    public long getShowBoardTime() {
        return show_time - 1;
    }

    public void setShowBoardTime(long showBoardTime) {
        this.showBoardTime = showBoardTime;
    }

}
