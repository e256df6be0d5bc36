package com.braronix.commonsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.commonsdk.entity.BaseResponse;
import com.braronix.stubserver.LessonServerRule;
import com.google.gson.JsonElement;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @ClassRule
    public static final LessonServerRule SERVER = new LessonServerRule();

    /** The manifest's Application runs the registered ConfigModules and builds the AppComponent on Api's address. */
    @Test
    public void appComponentMakesServicesOnTheConfiguredServer() {
        Application application = RuntimeEnvironment.getApplication();
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(application);
        assertSame(application, appComponent.application());
        // the common library's lifecycle started utilcode
        assertSame(application, Utils.getApp());

        BaseResponse<JsonElement> response = appComponent.repositoryManager()
                .obtainRetrofitService(StudyCommonService.class).getConfig(20, "class1", "lesson1").blockingFirst();
        assertEquals(BaseResponse.SUCCESS_CODE, response.getCode());
    }
}
