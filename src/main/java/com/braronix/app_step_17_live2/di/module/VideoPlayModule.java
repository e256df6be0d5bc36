/*
 * Tells Dagger to supply VideoPlayModel wherever VideoPlayContract.Model is requested.
 */
package com.braronix.app_step_17_live2.di.module;

import com.braronix.app_step_17_live2.mvp.contract.VideoPlayContract;
import com.braronix.app_step_17_live2.mvp.model.VideoPlayModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class VideoPlayModule {
    @Binds
    abstract VideoPlayContract.Model bindVideoPlayModel(VideoPlayModel videoPlayModel);
}
