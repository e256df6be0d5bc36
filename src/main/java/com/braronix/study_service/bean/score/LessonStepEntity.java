/*
 * Describes one lesson step for display: its name, icon and background, lock and finish state,
 * score and total score, ordering, and flags. Most members store values directly. getMaxStar and
 * isNeedConfigStar instead pass type through StepTypeUtil.getRealStepType and switch on the
 * result, and both switches list the same seven real type values.
 */
package com.braronix.study_service.bean.score;

import com.braronix.commonsdk.config.StepTypeUtil;

public class LessonStepEntity {
    private String name;
    /**
     * Steps start locked; setIsLock must be called to unlock one.
     */
    private boolean isLock = true;
    private int type;
    private String stepIcon;
    private String stepBg;
    private boolean finished;
    private int score;
    private int totalScore;
    private boolean needConfigStar;
    private boolean showNotFishIcon;
    private int maxStar;
    //    是否通过评语跳转
    private boolean isComment;

    public String getStepBg() {
        return stepBg;
    }

    public void setStepBg(String stepBg) {
        this.stepBg = stepBg;
    }

    public String getStepIcon() {
        return stepIcon;
    }

    public void setStepIcon(String stepIcon) {
        this.stepIcon = stepIcon;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Example: if getRealStepType maps type to 12, the stored maxStar is returned, say 5; a real
     * type of 24 gives 0 even when maxStar is 5; a real type of 7 gives 3.
     */
    public int getMaxStar() {
        // Step types with configured stars use maxStar, some have no stars, the rest default to 3
        switch (StepTypeUtil.getRealStepType(type)) {
            case 2:
            case 20:
            case 4:
            case 12:
            case 15:
            case 17:
            case 21:
                return maxStar;
            case 11:
            case 19:
            case 5:
            case 24:
                // The stored maxStar is not consulted for these types.
                return 0;
            default:
                return 3;
        }
    }

    public void setMaxStar(int maxStar) {
        this.maxStar = maxStar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Int-valued flags, each stored and returned unchanged; 0 until set.
     */
    private int needFinish;
    private int needReport;
    private int showOrder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNeedFinish() {
        return needFinish;
    }

    public void setNeedFinish(int needFinish) {
        this.needFinish = needFinish;
    }

    public int getNeedReport() {
        return needReport;
    }

    public void setNeedReport(int needReport) {
        this.needReport = needReport;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setIsLock(boolean lock) {
        isLock = lock;
    }

    /**
     * True for exactly the seven real type values for which getMaxStar returns the stored maxStar,
     * so the two stay consistent only as long as both switches list the same cases.
     */
    public boolean isNeedConfigStar() {
        switch (StepTypeUtil.getRealStepType(type)) {
            case 2:
            case 20:
            case 4:
            case 17:
            case 21:
            case 12:
            case 15:
                return true;

        }
        return false;
    }

    public void setNeedConfigStar(boolean needConfigStar) {
        this.needConfigStar = needConfigStar;
    }

    public boolean isShowNotFishIcon() {
        return showNotFishIcon;
    }

    public void setShowNotFishIcon(boolean showNotFishIcon) {
        this.showNotFishIcon = showNotFishIcon;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setIsComment(boolean comment) {
        isComment = comment;
    }
}
