/*
 * Android Parcelable holding the child's profile. writeToParcel flattens the four fields, and
 * CREATOR rebuilds them through the protected Parcel constructor. With no setters, values
 * otherwise arrive only by reflection.
 */
package com.braronix.user_service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The child's profile: nickname, birthday ("yyyy-MM-dd"), avatar URL and sex (1 = boy).
 */
public class BabyInfo implements Parcelable {
    private String nickname;
    private String birthday;
    private String avatar;
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Android looks up this static field to unparcel; newArray returns an array of nulls for the
     * caller to fill.
     */
    public static final Creator<BabyInfo> CREATOR = new Creator<BabyInfo>() {
        @Override
        public BabyInfo createFromParcel(Parcel in) {
            return new BabyInfo(in);
        }

        @Override
        public BabyInfo[] newArray(int size) {
            return new BabyInfo[size];
        }
    };

    /**
     * Write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null, and readString gives it back as null, so missing
        // strings survive the round trip.
        parcel.writeString(nickname);
        parcel.writeString(birthday);
        parcel.writeString(avatar);
        parcel.writeInt(sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected BabyInfo(Parcel in) {
        nickname = in.readString();
        birthday = in.readString();
        avatar = in.readString();
        sex = in.readInt();
    }
}
