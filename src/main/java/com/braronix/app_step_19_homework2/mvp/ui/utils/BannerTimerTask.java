package com.braronix.app_step_19_homework2.mvp.ui.utils;

import android.os.Handler;

import com.braronix.app_step_19_homework2.mvp.ui.activity.WorkUploadFragment;

import java.util.TimerTask;

/**
 * One banner step per run: tells the handler (on the UI thread) to move the pager.
 */
public class BannerTimerTask extends TimerTask {
    private final Handler mHandler;

    public BannerTimerTask(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void run() {
        mHandler.sendEmptyMessage(WorkUploadFragment.AUTOBANNER_CODE);
    }
}
