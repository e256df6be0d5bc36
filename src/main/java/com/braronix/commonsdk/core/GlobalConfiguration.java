/*
 * Plugs the common library into the framework's setup: it gives the HTTP base URL and adds
 * AppLifecyclesImpl, whose onCreate starts Utils and ARouter, and it adds no activity or fragment
 * callbacks.
 */
package com.braronix.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.braronix.commonsdk.http.Api;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/** The common library's configuration: the server's address and the libraries' start. */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // Api.getBaseUrl reads the system property at this call and always ends the URL with a
        // slash.
        builder.baseurl(Api.getBaseUrl());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        // Utils must be initialised here before MMKVUtil or anything else calls Utils.getApp.
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}
