/*
 * Parcelable wrapper around one BabyInfo that nests it with writeParcelable and restores it with
 * readParcelable.
 */
package com.braronix.user_service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user, handed to the homework screen as a Parcelable extra.
 */
public class UserBean implements Parcelable {
    //宝贝信息
    private BabyInfo babyInfo;

    public BabyInfo getBabyInfo() {
        return babyInfo;
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the class name before the content, or a null marker when babyInfo is null, which
        // reads back as null.
        parcel.writeParcelable(babyInfo, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserBean(Parcel in) {
        // BabyInfo's class loader is passed so the nested class named in the parcel can be found.
        babyInfo = in.readParcelable(BabyInfo.class.getClassLoader());
    }
}
