package com.braronix.common.studylib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model;
import com.braronix.common.studylib.R;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.CommonUplodEntity;
import com.braronix.common.studylib.mvp.model.entity.UploadPageData;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.commonsdk.http.Api;
import com.braronix.study_service.bean.EntranceInfo;
import com.braronix.study_service.bean.TestingInfo;
import com.braronix.stubserver.LessonServerRule;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The shared step screens, hosted in a bare study activity, against the stand-in lesson server. */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {
    @ClassRule
    public static final LessonServerRule SERVER = new LessonServerRule();

    public static class HostActivity extends BaseStudyActivity<IPresenter> {
        @Override public void setupActivityComponent(AppComponent appComponent) { }
        @Override public int initView(Bundle savedInstanceState) { return 0; }
        @Override public void initData(Bundle savedInstanceState) { }
    }

    /** Where a screen goes on to. */
    public static class NextFragment extends JojoBaseFragment<IPresenter> {
        @Override protected int getLayoutId() { return R.layout.study_fragment_intro_pager; }
        @Override public void setupFragmentComponent(AppComponent appComponent) { }
        @Override public void initData(Bundle savedInstanceState) { }
        @Override public void setData(Object data) { }
    }

    /** An entrance without audio that logs the audio calls. */
    public static class Entrance extends BaseStartPlayFragment {
        final List<String> calls = new ArrayList<>();
        @Override public void setupFragmentComponent(AppComponent appComponent) { }
        @Override public boolean setToolbarEnable() { return true; }
        @Override protected String setContentImage() { return ""; }
        @Override protected int setBackGroundResource() { return R.drawable.public_bg_step_a; }
        @Override protected String getBackgroundUrl() { return null; }
        @Override protected ImageView.ScaleType setImageScaleType() { return ImageView.ScaleType.FIT_CENTER; }
        @Override protected JojoBaseFragment getNextFragment() { return new NextFragment(); }
        @Override protected void playMusic() { calls.add("play"); }
        @Override protected void releaseMusic() { calls.add("release"); }
    }

    public static class Intro extends IntroPagerFragment {
        List<TestingInfo.IntroInfo> intros;
        @Override protected List<TestingInfo.IntroInfo> getIntroInfos() { return intros; }
        @Override protected JojoBaseFragment getNextFragment() { return new NextFragment(); }
    }

    private HostActivity activity;
    private IRepositoryManager repositoryManager;

    @Before
    public void setUp() {
        // the score upload runs in the caller's thread, so it is done when the screen is shown
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        repositoryManager = ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void show(JojoBaseFragment fragment) {
        activity.loadRootFragment(android.R.id.content, fragment);
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void studyEndSendsTheScoreAndShowsItAsStarsOfTheMost() {
        CommonUplodEntity entity = new CommonUplodEntity();
        entity.setStepType(17);
        entity.setClassKey("classEnd");
        entity.setLessonKey("lesson1");
        entity.setScore(2);
        entity.setTotalScore(3);
        EntranceInfo entrance = new EntranceInfo();
        entrance.setEndImage("img/end.png");
        entrance.setEndAudio("audio/end.wav");
        show(StudyEndFragment.newInstance(entity, entrance, null));

        assertEquals(2, (int) new Step17Live2Model(repositoryManager).getLessonScore(17, "classEnd", "lesson1").blockingFirst());
        LinearLayout stars = activity.findViewById(R.id.study_end_stars);
        assertEquals(3, stars.getChildCount());
        assertTrue(stars.getChildAt(1).isSelected());
        assertFalse(stars.getChildAt(2).isSelected());
        activity.findViewById(R.id.study_end_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testingEndCountsTheRightRecords() {
        ArrayList<UploadPageRecordInfo> records = new ArrayList<>(Arrays.asList(
                new UploadPageRecordInfo(301, 2, new UploadPageData(1, Collections.singletonList(1), 1)),
                new UploadPageRecordInfo(302, 2, new UploadPageData(0, Collections.singletonList(1), 0)),
                new UploadPageRecordInfo(303, 7, new UploadPageData(1, Arrays.asList(1, 2), 1))));
        show(TestingEndFragment.newInstance("batch", "classTest", "testing1", records));

        assertEquals("答对 2 题，共 3 题", ((TextView) activity.findViewById(R.id.study_testing_end_result)).getText().toString());
        activity.findViewById(R.id.study_testing_end_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void entranceWithoutAudioGoesOnByTap() {
        Entrance entrance = new Entrance();
        show(entrance);
        assertEquals(Collections.singletonList("play"), entrance.calls);

        activity.findViewById(R.id.study_start_content).performClick();
        idle(0);
        assertTrue(shown() instanceof NextFragment);
        assertEquals(Arrays.asList("play", "release"), entrance.calls);
    }

    @Test
    public void introPagerPlaysEachIntroThenGoesOn() {
        Intro intro = new Intro();
        // two intros, each with a 1 s audio
        intro.intros = repositoryManager.obtainRetrofitService(StudyCommonService.class)
                .getTestingConfig(Api.getResourceUrl() + "test/testing1.json").blockingFirst().getIntros();
        show(intro);

        idle(1100);
        assertTrue(shown() instanceof Intro);
        idle(1000);
        assertTrue(shown() instanceof NextFragment);
    }
}
