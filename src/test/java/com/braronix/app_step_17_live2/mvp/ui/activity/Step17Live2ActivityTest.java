/*
 * Runs Step17Live2Activity under Robolectric as the app starts it, with step type, class key and
 * lesson key in the intent, against one LessonServerRule for the class. Time is driven by hand:
 * idle advances the main looper, setUp fixes media lengths, and IO work runs on the calling
 * thread, so timed events fire at known points. Helpers read the play button text, the seek
 * position, the question marks placed after the SeekBar, and the open answer popup. Tests that
 * check stored results use their own class key.
 */
package com.braronix.app_step_17_live2.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model;
import com.braronix.app_step_17_live2.mvp.ui.fragment.EntranceFragment;
import com.braronix.app_step_17_live2.mvp.ui.fragment.VideoPlayFragment;
import com.braronix.common.studylib.R;
import com.braronix.common.studylib.base.StudyEndFragment;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.DownloadPageDataList;
import com.braronix.common.studylib.net.UploadRepository;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.commonres.widget.video.seekbar.SeekBarMarkEntity;
import com.braronix.commonsdk.cache.MMKVUtil;
import com.braronix.stubserver.LessonServerRule;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.utils.ArmsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The step 17 / 21 video lesson, started as the app starts it, against the stand-in lesson server. */
@RunWith(RobolectricTestRunner.class)
public class Step17Live2ActivityTest {
    /**
     * ClassRule starts the server once for all tests here, not once per test.
     */
    @ClassRule
    public static final LessonServerRule SERVER = new LessonServerRule();
    /**
     * Expected play-button texts while the video runs and while it is held.
     */
    private static final String PLAYING = "暂停";
    private static final String PAUSED = "播放";

    private ActivityController<Step17Live2Activity> controller;

    @Before
    public void setUp() {
        // every video and sound runs 15 s (a short looping one would flood the looper), the right-answer tip 0.3 s
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                ds.equals(DataSource.toDataSource(StepResourceManager.getResourceUrl("audio/right.wav"))) ? 300 : 15000, 0));
        // Trampoline runs IO-scheduled work at once on the calling thread, so loading finishes
        // within the looper idles and blockingFirst does not wait on another thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private Step17Live2Activity open(int stepType, String classKey, String lessonKey) {
        Intent intent = new Intent(Utils.getApp(), Step17Live2Activity.class)
                .putExtra("stepType", stepType).putExtra("classKey", classKey)
                .putExtra("lessonKey", lessonKey).putExtra("lessonTitle", "Colours");
        // setup() moves the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(Step17Live2Activity.class, intent).setup();
        idle(100);
        return controller.get();
    }

    /** Opens lesson1 and skips its intro. */
    private Step17Live2Activity openVideo(int stepType, String classKey) {
        open(stepType, classKey, "lesson1").findViewById(R.id.public_video_skip).performClick();
        idle(100);
        return controller.get();
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward and runs every task due within that span,
        // including media completion callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T view(int id) {
        return controller.get().findViewById(id);
    }

    private String player() {
        return ((TextView) view(R.id.public_video_play)).getText().toString();
    }

    private int position() {
        // Child 0 of the seek bar group is the SeekBar. Its progress is in milliseconds, as the
        // assert of 2000 for the question at 2 s shows.
        return ((SeekBar) ((ViewGroup) view(R.id.public_video_seek_bar)).getChildAt(0)).getProgress();
    }

    private View mark(int questionId) {
        ViewGroup bar = view(R.id.public_video_seek_bar);
        // Starts at 1 to skip the SeekBar; each later child is a mark whose tag is its
        // SeekBarMarkEntity.
        for (int i = 1; i < bar.getChildCount(); i++) {
            if (((SeekBarMarkEntity) bar.getChildAt(i).getTag()).getId() == questionId) {
                return bar.getChildAt(i);
            }
        }
        // Returns null when no mark has the id, so a caller's performClick then fails with a
        // NullPointerException.
        return null;
    }

    private View popup(int id) {
        PopupWindow popup = shadowOf(Utils.getApp()).getLatestPopupWindow();
        // Null unless the latest popup is still showing, so a null from question() means no answer
        // popup is open.
        return popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
    }

    private String question() {
        View text = popup(R.id.answer_pop_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    private static List<DownloadPageDataList> records(String classKey) {
        // Blocks on the first emission and takes the first data list's first step, always for step
        // 17 and lesson1.
        return UploadRepository.downloadData(17, classKey, "lesson1").blockingFirst()
                .getDataList().get(0).getStepList().get(0).getPageDataList();
    }

    private static int score(String classKey) {
        // Builds a model on the app's repository manager and blocks for the stored lesson score.
        return new Step17Live2Model(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager())
                .getLessonScore(17, classKey, "lesson1").blockingFirst();
    }

    private int marks() {
        return ((ViewGroup) view(R.id.public_video_seek_bar)).getChildCount() - 1;
    }

    @Test
    public void step17IntroPlaysAndSkipOpensTheLessonVideoWithAMarkPerQuestion() {
        Step17Live2Activity activity = open(17, "intro", "lesson1");
        assertNotNull(activity.findFragment(EntranceFragment.class));
        assertEquals(PLAYING, player());
        view(R.id.public_video_skip).performClick();
        idle(100);
        assertNotNull(activity.findFragment(VideoPlayFragment.class));
        assertEquals(PLAYING, player());
        // Four marks, one per question of lesson1.
        assertEquals(4, marks());
    }

    @Test
    public void step21IntroEndOpensTheLessonVideo() {
        Step17Live2Activity activity = open(21, "intro", "lesson1");
        // 15100 ms is the 15000 ms intro length from setUp plus 100, so the intro's end has fired.
        idle(15100);
        assertNotNull(activity.findFragment(VideoPlayFragment.class));
        assertEquals(4, marks());
    }

    @Test
    public void aLessonWithoutIntroGoesStraightToTheLessonVideo() {
        Step17Live2Activity activity = open(21, "intro", "lesson2");
        assertNotNull(activity.findFragment(VideoPlayFragment.class));
        assertEquals(PLAYING, player());
    }

    @Test
    public void aQuestionPausesTheVideoAndARightAnswerCounts() {
        openVideo(17, "answer");
        // Reaches the question at 2 s (2000 ms plus 100 of margin), where the video holds.
        idle(2100);
        assertEquals("What colour is the sky?", question());
        assertEquals(PAUSED, player());
        ((ViewGroup) popup(R.id.answer_pop_items)).getChildAt(0).performClick();
        // Status 1 shows the first item was the right answer, matching getIsCorrect 1 in the
        // uploaded record.
        assertEquals(1, ((SeekBarMarkEntity) mark(1701).getTag()).getStatus());
        DownloadPageDataList record = records("answer").get(0);
        assertEquals(1701, record.getPageId());
        assertEquals(1, (int) record.getPageData().getIsCorrect());
        // 500 ms outlasts the 300 ms right-answer tip set in setUp, after which the popup closes
        // and play resumes.
        idle(500);
        assertNull(question());
        assertEquals(PLAYING, player());

        // Opening a question from its mark and closing it unanswered also resumes play.
        mark(1702).performClick();
        assertEquals("Which is yellow?", question());
        popup(R.id.answer_pop_close).performClick();
        assertNull(question());
        assertEquals(PLAYING, player());
    }

    @Test
    public void aMarkSeeksToItsQuestionAndTheVideoPausesAtPauseTimes() {
        openVideo(17, "marks");
        mark(1701).performClick();
        // Clicking a mark seeks to its question time, 2000 ms for 1701.
        assertEquals(2000, position());
        assertEquals("What colour is the sky?", question());
        popup(R.id.answer_pop_close).performClick();
        idle(1100);
        assertEquals(PAUSED, player());
        // Dividing by 1000 keeps only the second, 3, so the exact millisecond of the pause does
        // not matter.
        assertEquals(3, position() / 1000);
    }

    @Test
    public void theEndShowsTheScoreOfTheTotalAndSendsIt() {
        Step17Live2Activity activity = openVideo(17, "end");
        // 1701 is answered right and 1704 is opened and closed unanswered, so one of the four
        // questions counts.
        mark(1701).performClick();
        ((ViewGroup) popup(R.id.answer_pop_items)).getChildAt(0).performClick();
        idle(500);
        mark(1704).performClick();
        popup(R.id.answer_pop_close).performClick();
        // 4100 ms more plays the video to its end, which brings up StudyEndFragment.
        idle(4100);
        assertNotNull(activity.findFragment(StudyEndFragment.class));
        ViewGroup stars = view(R.id.study_end_stars);
        assertEquals(4, stars.getChildCount());
        // One star selected out of four, matching the score of 1.
        assertTrue(stars.getChildAt(0).isSelected());
        assertFalse(stars.getChildAt(1).isSelected());
        assertEquals(1, score("end"));
    }

    /**
     * Key under which the activity keeps the resume point in MMKV study storage; the tests read it
     * directly.
     */
    private static final String RESUME_KEY = "live17_resumelesson117";

    /** Answers the question at 5 s, watches to 6 s and leaves. */
    private void leaveAt6s() {
        openVideo(17, "resume");
        mark(1702).performClick();
        ((ViewGroup) popup(R.id.answer_pop_items)).getChildAt(0).performClick();
        idle(2700);
        // Running pause, stop and destroy in order lets the activity save its resume point as it
        // leaves.
        controller.pause().stop().destroy();
    }

    private void startAgainAndChoose(int button) {
        openVideo(17, "resume");
        idle(200);
        // On reopening with a saved point, a dialog shows and the video is held until a button is
        // chosen.
        assertEquals(PAUSED, player());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(600);
        // Either button clears the saved point, so the default comes back.
        assertEquals("", MMKVUtil.getInstance().get(MMKVUtil.MMKV_MODE_STUDY, RESUME_KEY, ""));
    }

    @Test
    public void leavingSavesTheResumePointAndContinueSeeksToIt() {
        leaveAt6s();
        String saved = (String) MMKVUtil.getInstance().get(MMKVUtil.MMKV_MODE_STUDY, RESUME_KEY, "");
        // The saved JSON holds the answer map {1702:1} and startTime 6; the message prints it on
        // failure.
        assertTrue(saved, saved.contains("\"score\":{1702:1}") && saved.contains("\"startTime\":6"));
        // The right button continues from the saved point, 6 s or later.
        startAgainAndChoose(R.id.public_dialog_right);
        assertEquals(PLAYING, player());
        assertTrue(String.valueOf(position()), position() >= 6000);
    }

    @Test
    public void replayStartsOver() {
        leaveAt6s();
        // The left button starts over, under 1 s into the video.
        startAgainAndChoose(R.id.public_dialog_left);
        assertEquals(PLAYING, player());
        assertTrue(String.valueOf(position()), position() < 1000);
    }

    @Test
    public void aRecordedReadingCountsAsReadAndIsScored() {
        // Granted up front so recording starts without a permission request.
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a lesson scored before: each answer also sends the running score
        ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager().obtainRetrofitService(StudyCommonService.class)
                .uploadLessonScore(RequestBody.create(MediaType.parse("application/json"),
                        "{classKey: record, lessonKey: lesson1, stepType: 17, score: 0, totalScore: 4}")).blockingFirst();
        openVideo(17, "record");
        mark(1703).performClick();
        assertEquals("Read aloud.", question());
        // The first click starts recording and the second ends it, which closes the popup and
        // scores the question.
        popup(R.id.answer_pop_record).performClick();
        popup(R.id.answer_pop_record).performClick();
        assertNull(question());
        assertEquals(PLAYING, player());
        assertEquals(1, ((SeekBarMarkEntity) mark(1703).getTag()).getStatus());
        DownloadPageDataList record = records("record").get(0);
        // A reading is stored as data type 3 with its data filled in.
        assertEquals(3, record.getDataType());
        assertNotNull(record.getPageData().getData());
        // The score moves from the 0 uploaded above to 1.
        assertEquals(1, score("record"));
    }

    @Test
    public void aLessonTheServerLacksShowsRetry() {
        // A class and lesson the server does not know leave the activity on its retry state, with
        // no intro fragment.
        Step17Live2Activity activity = open(17, "none", "none");
        assertEquals(View.VISIBLE, view(R.id.public_state_retry).getVisibility());
        assertNull(activity.findFragment(EntranceFragment.class));
    }
}
