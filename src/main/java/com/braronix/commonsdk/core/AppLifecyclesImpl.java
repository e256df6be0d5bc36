package com.braronix.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.delegate.AppLifecycles;

/** Starts the libraries the screens use. */
public final class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        Utils.init(application);
        ARouter.init(application);
        // ARouter's own group holds the autowired service that fills the activities' extras; its scan of
        // the app's classes does not find it here, so it is registered by hand.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
