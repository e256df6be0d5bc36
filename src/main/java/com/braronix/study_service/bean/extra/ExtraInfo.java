/*
 * Carries one card score; with no setter, it stays 0 unless reflection fills it.
 */
package com.braronix.study_service.bean.extra;

//题目附加信息
public class ExtraInfo {
    //卡片分数
    private int score;

    public int getScore() {
        return score;
    }
}
