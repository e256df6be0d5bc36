package com.braronix.study_service;

import android.os.Parcel;

import com.braronix.study_service.bean.EntranceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EntranceInfoParcelTest {

    @Test
    public void everyFieldSurvivesAParcel() {
        EntranceInfo in = new EntranceInfo();
        in.setEndAudio("end.mp3");
        in.setEndImage("end.png");
        in.setEntranceAudio(null);
        in.setEntranceImage("in.png");
        in.setBgm("bgm.mp3");
        in.setBgImage("bg.png");
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EntranceInfo out = EntranceInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Arrays.asList("end.mp3", "end.png", null, "in.png", "bgm.mp3", "bg.png"),
                Arrays.asList(out.getEndAudio(), out.getEndImage(), out.getEntranceAudio(),
                        out.getEntranceImage(), out.getBgm(), out.getBgImage()));
    }
}
