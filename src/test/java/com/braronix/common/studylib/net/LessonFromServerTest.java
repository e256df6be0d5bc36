package com.braronix.common.studylib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;
import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model;
import com.braronix.app_step_17_live2.mvp.model.entity.Live2Data;
import com.braronix.app_step_17_live2.mvp.model.viewmodel.VideoDataViewModel;
import com.braronix.app_step_17_live2.mvp.presenter.Step17Live2Presenter;
import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;
import com.braronix.app_step_2_play.mvp.model.Step2PlayModel;
import com.braronix.app_step_2_play.mvp.presenter.Step2PlayPresenter;
import com.braronix.app_step_2_play.mvp.viewmodel.PlayDataViewModel;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.commonsdk.http.Api;
import com.braronix.stubserver.LessonServerRule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A lesson's configs and resources come from the stand-in server through the screens' presenters and models. */
@RunWith(RobolectricTestRunner.class)
public class LessonFromServerTest {
    @ClassRule
    public static final LessonServerRule SERVER = new LessonServerRule();

    private final List<String> shown = new ArrayList<>();
    private IRepositoryManager repositoryManager;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        repositoryManager = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void step20LessonLoadsAfterItsResourcesAreFetched() {
        PlayDataViewModel viewModel = new PlayDataViewModel();
        new Step2PlayPresenter(new Step2PlayModel(repositoryManager), new View())
                .init(20, "class1", "lesson1", null, viewModel);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[entrance]", shown.toString());
        assertEquals(10, viewModel.configLiveData.getValue().getQuestions().size());
        for (String name : new String[]{"img/entrance.png", "audio/bgm.wav", "img/yellow.png", "audio/wrong.wav"}) {
            File file = new File(StepResourceManager.getResourceUrl(name));
            assertTrue(name, file.isFile());
            assertEquals(new File("stubs/server/data/res/" + name).length(), file.length());
        }
        assertEquals(Api.getResourceUrl() + "img/none.png", StepResourceManager.getResourceUrl("img/none.png"));
        assertNull(StepResourceManager.getResourceUrl(""));
    }

    @Test
    public void step17LessonLoadsWithItsRecordsAndScore() {
        VideoDataViewModel viewModel = new VideoDataViewModel();
        Step17Live2Presenter presenter = new Step17Live2Presenter(new Step17Live2Model(repositoryManager), new View());
        presenter.setViewModel(viewModel);
        presenter.getData(17, "class1", "lesson1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[entrance]", shown.toString());
        Live2Data video = viewModel.videoLiveData.getValue();
        assertEquals(4, video.getQuestions().size());
        assertEquals(2, video.getQuestions().get(0).getShow_time());
        assertEquals("blue", video.getQuestions().get(0).getAnswers().get(0).getText());
        assertEquals(-1, viewModel.seekBarAnswers.getValue().get(0).getStatus());
        assertEquals(-1, (int) viewModel.lessonScore.getValue());
        assertEquals(4, viewModel.uplodEntity.getValue().getTotalScore());
        assertTrue(new File(StepResourceManager.getResourceUrl("video/lesson.mp4")).isFile());
    }

    @Test
    public void otherSampleConfigsParse() {
        Step2PlayModel playModel = new Step2PlayModel(repositoryManager);
        assertEquals(3, playModel.loadLessonConfig(2, "class1", "lesson1").blockingFirst().getPlayStep().toPlay2Config()
                .checkData().getQuestions().size());
        assertEquals(2, playModel.loadTestingConfig("test/testing1.json").blockingFirst().getIntros().size());
        assertEquals(4, new Step17Live2Model(repositoryManager).live2Config(21, "class1", "lesson1").blockingFirst()
                .getQuestions().size());
    }

    @Test
    public void aLessonTheServerLacksShowsAnError() {
        new Step2PlayPresenter(new Step2PlayModel(repositoryManager), new View())
                .init(20, "class1", "none", null, new PlayDataViewModel());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertTrue(shown.get(0), shown.get(0).startsWith("error: Nothing at /study/config"));
    }

    private class View implements Step2PlayContract.View, Step17Live2Contract.View {
        @Override
        public void showEntrance() {
            shown.add("entrance");
        }

        @Override
        public void showError(Throwable e) {
            shown.add("error: " + e.getMessage());
        }

        @Override
        public void showErrorView(Throwable e) {
            showError(e);
        }

        @Override
        public void showMessage(String message) {
        }
    }
}
