/*
 * Maps abstract dependency types to concrete ones for the step-2 play graph: whenever the
 * contract's Model is requested, Dagger supplies a Step2PlayModel, which it builds through that
 * class's injectable constructor.
 */
package com.braronix.app_step_2_play.di.module;

import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;
import com.braronix.app_step_2_play.mvp.model.Step2PlayModel;
import com.braronix.common.studylib.net.ConfigDataManager;

import dagger.Binds;
import dagger.Module;

/**
 * ================================================
 * Module 负责给 dagger2 提供需要注射的对象 {@link #bindStep2PlayActivityModel(Step2PlayModel)}
 * ================================================
 */
@Module
public abstract class Step2PlayModule {
    /**
     * 用 {@link Binds} 标记 ,该方法是用于提供外部暴露功能的实体类
     */
    @Binds
    abstract Step2PlayContract.Model bindStep2PlayActivityModel(Step2PlayModel model);

    @Binds
    abstract ConfigDataManager bindStep2PlayActivityConfigDataManager(ConfigDataManager dataManager);
}
