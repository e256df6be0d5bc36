package com.braronix.app_step_2_play.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * ================================================
 * app的全局配置信息在此配置, 需要将此实现类声明到AndroidManifest中
 * ================================================
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * Nothing is set on the builder, so the framework's default configuration applies.
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        //使用builder可以为框架配置一些配置信息

    }

    /**
     * Registers AppLifecyclesImpl so its hooks run in step with the Application's own lifecycle
     * methods.
     */
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        //需要添加到 Application 的生命周期, 会在 Application 的对应的生命周期中被调用, 也可以使用 {@link Application#registerActivityLifecycleCallbacks} 来达到相同效果
        lifecycles.add(new AppLifecyclesImpl());
    }

    /**
     * No activity callbacks are added here. Leaving the list untouched is allowed.
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //需要添加到 Activity 的生命周期, 会在 Activity 的对应的生命周期中被调用, 也可以使用 {@link Application#registerActivityLifecycleCallbacks} 来达到相同效果
    }

    /**
     * No fragment callbacks are added either.
     */
    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //需要添加到 Fragment 的生命周期, 会在 Fragment 的对应的生命周期中被调用
    }

}
