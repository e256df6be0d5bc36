/*
 * Game configuration holding only an entrance, which stays null until set.
 */
package com.braronix.study_service.bean;

//游戏配置项
public class GameConfigInfo {
    private EntranceInfo entrance;

    public EntranceInfo getEntrance() {
        return entrance;
    }

    public void setEntrance(EntranceInfo entrance) {
        this.entrance = entrance;
    }
}
