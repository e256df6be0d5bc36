/*
 * Carries the six asset strings of an entrance: the audio and image shown on entry and at the end,
 * plus background music and a background image. It is Parcelable, so it can travel in a Parcel.
 * writeToParcel writes the six strings in a fixed order, and the Parcel constructor reads them
 * back in that same order, which is how each value reaches the right field.
 */
package com.braronix.study_service.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EntranceInfo  implements Parcelable {
    //结束语音
    private String endAudio;
    //结束页面图
    private String endImage;
    //入口语音
    private String entranceAudio;
    //入口图片
    private String entranceImage;
    //背景音乐
    private String bgm;
    //背景图
    private String bgImage;

    public String getEndAudio() {
        return endAudio;
    }

    public void setEndAudio(String endAudio) {
        this.endAudio = endAudio;
    }

    public String getEndImage() {
        return endImage;
    }

    public void setEndImage(String endImage) {
        this.endImage = endImage;
    }

    public String getEntranceAudio() {
        return entranceAudio;
    }

    public void setEntranceAudio(String entranceAudio) {
        this.entranceAudio = entranceAudio;
    }

    public String getEntranceImage() {
        return entranceImage;
    }

    public void setEntranceImage(String entranceImage) {
        this.entranceImage = entranceImage;
    }

    public String getBgm() {
        return bgm;
    }

    public void setBgm(String bgm) {
        this.bgm = bgm;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public static Creator<EntranceInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel hands off to the
     * protected Parcel constructor.
     */
    public static final Creator<EntranceInfo> CREATOR = new Creator<EntranceInfo>() {
        @Override
        public EntranceInfo createFromParcel(Parcel in) {
            return new EntranceInfo(in);
        }

        @Override
        public EntranceInfo[] newArray(int size) {
            return new EntranceInfo[size];
        }
    };

    /**
     * Keep this order matched with the Parcel constructor. Reading is by position, so adding or
     * reordering a field in only one place shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(endAudio);
        parcel.writeString(endImage);
        parcel.writeString(entranceAudio);
        parcel.writeString(entranceImage);
        parcel.writeString(bgm);
        parcel.writeString(bgImage);
    }

    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are written into the Parcel.
        return 0;
    }

    public EntranceInfo() {
    }

    protected EntranceInfo(Parcel in) {
        endAudio = in.readString();
        endImage = in.readString();
        entranceAudio = in.readString();
        entranceImage = in.readString();
        bgm = in.readString();
        bgImage = in.readString();
    }
}
