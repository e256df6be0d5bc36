package com.braronix.common.studylib.net;

import com.blankj.utilcode.util.Utils;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.commonsdk.core.BaseResponseRxMapper;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;

/** Loads a step's config from the lesson server and parses it into the class set just before. */
public class ConfigDataManager {
    private static final ConfigDataManager INSTANCE = new ConfigDataManager();
    private Class<?> clazz;

    public static ConfigDataManager getInstance() {
        return INSTANCE;
    }

    public ConfigDataManager setClass(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    /** Emits the config as the set class; fails when the server has no config for the step. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> getConfigDatas(int stepType, String classKey, String lessonKey) {
        Class<?> target = clazz;
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        Gson gson = appComponent.gson();
        return appComponent.repositoryManager().obtainRetrofitService(StudyCommonService.class)
                .getConfig(stepType, classKey, lessonKey)
                .map(new BaseResponseRxMapper<>())
                .map(json -> (T) gson.fromJson(json, target));
    }
}
