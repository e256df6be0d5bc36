/*
 * Drives the play activity end to end under Robolectric. Each test builds the activity from an
 * intent carrying a step type, class key, lesson key and optional testing config. It then advances
 * the paused main looper and choreographer in small steps until a page title or screen changes.
 * Helpers read the shown fragment and the toolbar title, answer a page by tapping, filling gaps or
 * linking words, and wait for the next page. Each data source given to a MediaPlayer is logged in
 * played, and uploaded records are fetched back through the app's own Retrofit service. The last
 * two tests run the right-answer animation view and the answer-result audio step on their own.
 */
package com.braronix.app_step_2_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model;
import com.braronix.app_step_2_play.mvp.step.AnswerResultAudioPlayerStep;
import com.braronix.app_step_2_play.mvp.ui.activity.Step2PlayActivity;
import com.braronix.app_step_2_play.mvp.ui.fragment.EntranceFragment;
import com.braronix.app_step_2_play.mvp.ui.fragment.IntroFragment;
import com.braronix.app_step_2_play.mvp.ui.fragment.PlayFragment;
import com.braronix.app_step_2_play.widget.AnswerRightAnimateView;
import com.braronix.common.studylib.base.StudyEndFragment;
import com.braronix.common.studylib.base.TestingEndFragment;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.DownloadPageDataList;
import com.braronix.common.studylib.step.FinishStep;
import com.braronix.common.studylib.step.StepQueue;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.common.studylib.widget.VoiceMarkView;
import com.braronix.commonres.widget.toolbar.JojoToolbar;
import com.braronix.study_service.bean.AnswerResult;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.stubserver.LessonServerRule;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Step2PlayActivity started as the app starts it, against the stand-in lesson server. Every audio lasts 1 s.
 * Each test uses its own class key, as the server keeps the uploads of the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class Step2PlayActivityTest {
    @ClassRule
    public static final LessonServerRule SERVER = new LessonServerRule();

    /**
     * Every data source handed to a MediaPlayer during the test, in order and with duplicates, so
     * plays() can count how often a resource was opened.
     */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * Set by start; the view helpers below all read through it, so they need start to have run
     * first.
     */
    private Step2PlayActivity activity;

    @Before
    public void setUp() {
        // requests run in the caller's thread; their results reach the screens through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // animations take their time: frames come as the clock is advanced
        ShadowChoreographer.setPaused(true);
        // Called for each data source a MediaPlayer is given: it logs the source and reports a
        // 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void tearDown() {
        // Puts the io scheduler back, so the trampoline override does not reach other test
        // classes.
        RxJavaPlugins.reset();
    }

    /**
     * setup() takes the activity through create, start, resume and visible with the extras the
     * screen reads. The 20 ms idle then lets the first posted work run. testConfig stays null for
     * a normal lesson.
     */
    private void start(int stepType, String classKey, String lessonKey, String testConfig) {
        Intent intent = new Intent(Utils.getApp(), Step2PlayActivity.class).putExtra("stepType", stepType)
                .putExtra("classKey", classKey).putExtra("lessonKey", lessonKey).putExtra("testConfig", testConfig);
        activity = Robolectric.buildActivity(Step2PlayActivity.class, intent).setup().get();
        idle(20);
    }

    /** Starts the lesson and waits out its entrance for page 1. */
    private void play(int stepType, String classKey) {
        start(stepType, classKey, "lesson1", null);
        // A step-2 lesson has 3 pages and any other step type here has 10, so stepType 2 waits for
        // "1/3" and stepType 20 waits for "1/10".
        until(() -> page().equals("1/" + (stepType == 2 ? 3 : 10)));
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs everything that falls due,
        // choreographer frames included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Advances the clock in steps (10 s at most) until done. */
    private static void until(BooleanSupplier done) {
        // 1000 rounds of 10 ms give the 10 s limit; the condition is checked before each idle, so
        // one already true costs no time at all.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(10);
        }
        // Fails the test when 10 s passed without the condition holding.
        assertTrue(done.getAsBoolean());
    }

    private Fragment shown() {
        // The fragment in the activity's container; null before any fragment is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.step_2_play_container);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The play screen's title ("page/pages"), "" on other screens. */
    private String page() {
        // The question text view only exists once a page is built, so a play screen that is still
        // loading also reads as no page.
        if (!(shown() instanceof PlayFragment) || view(R.id.step_2_play_textview5) == null) {
            return "";
        }
        return ((TextView) toolbar().getChildAt(1)).getText().toString();
    }

    /** The play screen's toolbar: its back, then its title. */
    private ViewGroup toolbar() {
        return (ViewGroup) ((JojoToolbar) shown().requireView().findViewById(R.id.jojo_toolbar)).getToolbar();
    }

    /** Waits for the next page or screen. */
    private void next() {
        // Captured before waiting: next returns when the title differs, which includes it turning
        // "" as another screen replaces the play screen.
        String page = page();
        until(() -> !page().equals(page));
    }

    private int plays(String resource) {
        // Compares as DataSource values against the resource's local URL, so only audio opened by
        // that exact path is counted.
        return Collections.frequency(played, DataSource.toDataSource(StepResourceManager.getResourceUrl(resource)));
    }

    private static boolean green(Drawable drawable) {
        // Reads the fill colour of a shape background, so any other drawable fails the cast; a
        // colour with green 0xC0 and red 0x40 counts as green, pure red does not.
        int color = ((GradientDrawable) drawable).getColor().getDefaultColor();
        return Color.green(color) > Color.red(color);
    }

    /** Page id -> isCorrect of the records the server keeps for the lesson's step. */
    private Map<Integer, Integer> records(String classKey, int stepType) {
        Map<Integer, Integer> records = new HashMap<>();
        // Blocks on the first result of the same service the app uses; the chain expects one data
        // list holding one step, whose page data are the records.
        for (DownloadPageDataList page : ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager()
                .obtainRetrofitService(StudyCommonService.class).getDownloadData(classKey, "lesson1", stepType)
                .blockingFirst().getData().getDataList().get(0).getStepList().get(0).getPageDataList()) {
            // A page id that appears twice keeps its last value.
            records.put(page.getPageId(), page.getPageData().getIsCorrect());
        }
        return records;
    }

    /** Taps the choice in slot n: its number for voice answers, else the whole item. */
    private View tap(int n) {
        // Slots carry the tags answerPos1, answerPos2 and so on, counted from 1.
        View item = view(R.id.answer_layout).findViewWithTag("answerPos" + n);
        // The check is on the class of the item's image view, so an item without a VoiceMarkView
        // there is clicked as a whole.
        boolean voice = item.findViewById(R.id.image) instanceof VoiceMarkView;
        (voice ? item.findViewById(R.id.text) : item).performClick();
        // Returned so the caller can read the mark on the tapped item.
        return item;
    }

    /** Puts the bank's words into the gaps, first word first, until submit turns on. */
    private void fillBlank() {
        ViewGroup bank = view(R.id.blank_answer);
        // Submit's state is checked before each click, so no word is clicked once the gaps are
        // full; with fewer words than gaps the loop ends at the bank's end with submit still off.
        for (int i = 0; i < bank.getChildCount() && !view(R.id.answer_commit).isEnabled(); i++) {
            bank.getChildAt(i).performClick();
        }
    }

    /** Links each word to its own picture. */
    private void linkAll() {
        // The line question holds the words as child 0 and the pictures as child 1.
        ViewGroup line = view(R.id.line_question);
        ViewGroup words = (ViewGroup) line.getChildAt(0);
        ViewGroup pictures = (ViewGroup) line.getChildAt(1);
        for (int i = 0; i < words.getChildCount(); i++) {
            words.getChildAt(i).performClick();
            for (int j = 0; j < pictures.getChildCount(); j++) {
                // Tags are compared by identity, so a word pairs with the picture holding the very
                // same tag object; the word is clicked first, then its picture, forming one link.
                if (pictures.getChildAt(j).getTag() == words.getChildAt(i).getTag()) {
                    pictures.getChildAt(j).performClick();
                }
            }
        }
    }

    /** Answers the page (the first choice, or every gap or link), then waits for the next one. */
    private void answer() {
        // The page type is told by which question view exists: links first, then gaps, and any
        // other page is a choice page.
        if (view(R.id.line_question) != null) {
            linkAll();
            view(R.id.answer_commit).performClick();
        } else if (view(R.id.blank_question) != null) {
            fillBlank();
            view(R.id.answer_commit).performClick();
        } else {
            // A choice page needs no submit: the tap itself answers it.
            tap(1);
        }
        // On the last page the title change is the switch to the end screen, where page() reads
        // "".
        next();
    }

    private void assertEntranceThenPage1(int stepType, String page1) throws InterruptedException {
        // Each step type gets its own class key, class2 or class20.
        start(stepType, "class" + stepType, "lesson1", null);
        assertTrue(shown() instanceof EntranceFragment);
        ImageView content = view(com.braronix.common.studylib.R.id.study_start_content);
        // Glide decodes on its own threads
        for (int i = 0; i < 500 && content.getDrawable() == null; i++) {
            // Real sleeps let those threads finish, and each 1 ms idle lets their result be
            // posted; 500 rounds allow about 5 s.
            Thread.sleep(10);
            idle(1);
        }
        // The top-left pixel of the shown bitmap must equal that of the same file decoded
        // directly, showing the entrance image came from that resource.
        assertEquals(BitmapFactory.decodeFile(StepResourceManager.getResourceUrl("img/entrance.png")).getPixel(0, 0),
                ((BitmapDrawable) content.getDrawable()).getBitmap().getPixel(0, 0));

        // The entrance moves on by itself; this waits until the play screen shows a title.
        until(() -> !page().isEmpty());
        // Title and question text are joined with one space, the way the expected strings are
        // written.
        assertEquals(page1, page() + " " + text(R.id.step_2_play_textview5));
    }

    @Test
    public void step2LessonShowsItsEntranceThenPage1() throws InterruptedException {
        assertEntranceThenPage1(2, "1/3 Which one can fly?");
    }

    @Test
    public void step20ConfigShowsItsEntranceThenPage1() throws InterruptedException {
        assertEntranceThenPage1(20, "1/10 Which one is a fruit?");
    }

    @Test
    public void testingModeShowsTheIntrosThenPlaysWithoutMusicToTheTestingEnd() {
        // The testing config puts the step in testing mode, with intro screens before the first
        // page.
        start(20, "classT", "lesson1", "test/testing1.json");
        // uptimeMillis follows the Robolectric clock, so the difference measures time advanced by
        // idle, not real time.
        long started = SystemClock.uptimeMillis();
        assertTrue(shown() instanceof IntroFragment);
        until(() -> page().equals("1/2"));
        // both intros, each with its 1 s audio, came first
        assertTrue(SystemClock.uptimeMillis() - started >= 2000);
        answer();
        answer();

        assertTrue(shown() instanceof TestingEndFragment);
        // answer() takes the first choice, which is right on page 301 and wrong on 302, so the
        // result text counts 1 right out of 2.
        assertEquals("答对 1 题，共 2 题", text(com.braronix.common.studylib.R.id.study_testing_end_result));
        Map<Integer, Integer> expected = new HashMap<>();
        expected.put(301, 1);
        expected.put(302, 0);
        assertEquals(expected, records("classT", 20));
        // The background music resource was never opened in testing mode.
        assertEquals(0, plays("audio/bgm.wav"));
    }

    @Test
    public void aLessonTheServerLacksShowsTheErrorAndRetryAsksAgain() {
        // Lesson key "none" has no config on the server, so loading fails and the error state
        // shows.
        start(20, "classR", "none", null);
        assertTrue(text(com.braronix.commonres.R.id.public_state_message).startsWith("Nothing at /study/config"));

        view(com.braronix.commonres.R.id.public_state_retry_button).performClick();
        // The loading view shows straight after the click, as the failure only reaches the screen
        // once the main looper runs.
        assertEquals(View.VISIBLE, view(com.braronix.commonres.R.id.public_state_loading).getVisibility());
        // Then the retry view comes back with the same error.
        until(() -> view(com.braronix.commonres.R.id.public_state_retry).getVisibility() == View.VISIBLE);
        assertTrue(text(com.braronix.commonres.R.id.public_state_message).startsWith("Nothing at /study/config"));
    }

    @Test
    public void choiceAnswersOfEveryTypeAreMarkedLockedScoredAndRecorded() {
        play(20, "classC");
        // page id, slot tapped, right
        int[][] taps = {{2001, 2, 0}, {2002, 2, 1}, {2003, 2, 1}, {2004, 1, 1}, {2005, 2, 0}, {2006, 2, 1}};
        Map<Integer, Integer> expected = new HashMap<>();
        // Pages are walked in order and the title is checked before each tap; for example index 3
        // is "4/10", page id 2004, where slot 1 is the right one.
        for (int page = 0; page < taps.length; page++) {
            assertEquals((page + 1) + "/10", page());
            View item = tap(taps[page][1]);
            boolean right = taps[page][2] == 1;
            expected.put(taps[page][0], taps[page][2]);
            // 20 ms lets the marking and the start of the animation reach the screen.
            idle(20);

            // The mark sits in a different place by page: index 3 marks the text view's
            // background, indexes 4 and 5 the image in the mark view, the first three the item's
            // own background.
            Drawable marked = page == 3 ? item.findViewById(R.id.text).getBackground()
                    : page >= 4 ? ((ImageView) item.findViewById(R.id.mark)).getDrawable() : item.getBackground();
            assertEquals(right, green(marked));
            // After either answer both slots are disabled, so a page cannot be answered twice.
            for (int n = 1; n <= 2; n++) {
                assertFalse(view(R.id.answer_layout).findViewWithTag("answerPos" + n).isEnabled());
            }
            ViewGroup stars = view(R.id.star_layout);
            // Three stars; the first is enabled and checked only when the answer was right.
            assertEquals(3, stars.getChildCount());
            assertTrue(stars.getChildAt(0).isEnabled());
            assertEquals(right, ((CheckedTextView) stars.getChildAt(0)).isChecked());
            assertEquals(View.VISIBLE, view(R.id.answer_animate).getVisibility());
            if (page < 2) {
                // pages 1 and 2 have a tip for the answer: after the animation it shows until its audio ends
                until(() -> view(R.id.answer_wrong_view).getVisibility() == View.VISIBLE);
            }
            next();
        }
        // Six answers moved the lesson on to page 7.
        assertEquals("7/10", page());
        // Each tapped page was uploaded with its right flag, wrong pages as 0.
        assertEquals(expected, records("classC", 20));
    }

    @Test
    public void blankQuestionIsFilledFromTheBankThenSubmitted() {
        // In this lesson page 1 is a choice, page 2 a blank (id 202) and page 3 a line question
        // (id 203).
        play(2, "classB");
        answer();
        assertEquals("2/3", page());
        // Submit stays off until every gap holds a word.
        assertFalse(view(R.id.answer_commit).isEnabled());

        fillBlank();
        assertTrue(view(R.id.answer_commit).isEnabled());
        view(R.id.answer_commit).performClick();
        ViewGroup blank = view(R.id.blank_question);
        // The blank row's last child turns green for the right fill.
        assertTrue(green(blank.getChildAt(blank.getChildCount() - 1).getBackground()));
        assertEquals(View.VISIBLE, view(R.id.answer_animate).getVisibility());
        assertEquals(Integer.valueOf(1), records("classB", 2).get(202));
    }

    @Test
    public void lineQuestionIsLinkedThenSubmitted() {
        play(2, "classL");
        // Two answers pass pages 1 and 2, leaving the line page.
        answer();
        answer();
        assertEquals("3/3", page());
        assertFalse(view(R.id.answer_commit).isEnabled());

        linkAll();
        assertTrue(view(R.id.answer_commit).isEnabled());
        view(R.id.answer_commit).performClick();
        assertEquals(View.VISIBLE, view(R.id.answer_animate).getVisibility());
        assertEquals(Integer.valueOf(1), records("classL", 2).get(203));
    }

    @Test
    public void readQuestionsGuideThenCountARecordingAsRead() {
        // The record buttons are used below, so the microphone permission is granted before the
        // lesson starts.
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        play(20, "classD");
        // Eight answers pass pages 1 to 8 and reach page 9, a read page.
        for (int page = 0; page < 8; page++) {
            answer();
        }
        assertEquals("9/10", page());
        assertNotNull(view(R.id.read_view));
        // the read-along started while the guide still runs
        int voices = plays("audio/voice.wav");
        // The read voice button opens the voice audio once more.
        view(com.braronix.commonres.R.id.common_study_read_voice).performClick();
        assertEquals(voices + 1, plays("audio/voice.wav"));
        // Advances past the 1 s voice before the record button is used.
        idle(1500);
        // Two clicks on record, after which the page is scored right and stored as page 2009.
        view(com.braronix.commonres.R.id.common_study_read_record).performClick();
        view(com.braronix.commonres.R.id.common_study_read_record).performClick();
        assertEquals(View.VISIBLE, view(R.id.answer_animate).getVisibility());
        assertEquals(Integer.valueOf(1), records("classD", 20).get(2009));

        // a choice page with read text: its question audio waits for the guide
        next();
        assertEquals("10/10", page());
        assertNotNull(view(R.id.read_view));
        int before = plays("audio/voice.wav");
        // During the first second no new voice starts; it comes later, once the guide is over.
        idle(1000);
        assertEquals(before, plays("audio/voice.wav"));
        until(() -> plays("audio/voice.wav") == before + 1);
    }

    @Test
    public void tappingTheQuestionVoiceMarkPlaysTheQuestionAgain() {
        play(2, "classV");
        // 1.1 s lets the page's own 1 s question audio end before the replay is counted.
        idle(1100);
        int voices = plays("audio/voice.wav");
        // The question's voice mark is the view with id button.
        view(R.id.button).performClick();
        assertEquals(voices + 1, plays("audio/voice.wav"));
    }

    @Test
    public void theToolbarsBackAsksBeforeLeaving() {
        play(2, "classQ");
        // Child 0 is the back button.
        toolbar().getChildAt(0).performClick();
        // A dialog opens while the activity stays, so leaving needs a confirmation.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterTheLastPageTheEndShowsTheScoreOfTheMostAndSendsIt() {
        play(2, "classE");
        // Slot 2 is wrong on page 1, and answer() then gets pages 2 and 3 right: 2 of 3, shown as
        // two selected stars.
        tap(2);
        next();
        answer();
        answer();

        assertTrue(shown() instanceof StudyEndFragment);
        ViewGroup stars = view(com.braronix.common.studylib.R.id.study_end_stars);
        assertEquals(3, stars.getChildCount());
        assertTrue(stars.getChildAt(1).isSelected());
        assertFalse(stars.getChildAt(2).isSelected());
        // The score read back from the server through another step's model is 2.
        assertEquals(2, (int) new Step17Live2Model(ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager())
                .getLessonScore(2, "classE", "lesson1").blockingFirst());
    }

    @Test
    public void answerRightAnimateViewShowsPlaysHidesAndReports() throws Exception {
        // A bare activity hosts the view away from the play screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerRightAnimateView view = new AnswerRightAnimateView(host);
        host.setContentView(view);
        idle(20);
        // its sound's SoundPool: Robolectric reports no load by itself
        Field sound = AnswerRightAnimateView.class.getDeclaredField("sound");
        sound.setAccessible(true);
        // Reaches the pool inside the view's sound field; both field names must match exactly or
        // NoSuchFieldException is thrown.
        Field pool = sound.get(view).getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool soundPool = (SoundPool) pool.get(sound.get(view));
        // Marks the effect as loaded so a play of it is recorded.
        shadowOf(soundPool).notifyResourceLoaded(R.raw.starriseup, true);

        boolean[] finished = {false};
        // The array lets the callback lambda set the flag.
        view.startAnimate(() -> finished[0] = true);
        assertEquals(View.VISIBLE, view.getVisibility());
        // At 100 ms the sound has played but the animation is still running.
        idle(100);
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.starriseup));
        assertFalse(finished[0]);
        until(() -> finished[0]);
        assertEquals(View.GONE, view.getVisibility());
        // its background stops spinning with it
        for (int i = 0; i < 3; i++) {
            idle(100);
            // Rotation stays exactly 0 over 300 ms after the end.
            assertEquals(0f, view.findViewById(R.id.bg).getRotation(), 0f);
        }
    }

    @Test
    public void answerResultAudioPlaysTheRightOrWrongSoundThenFinishes() {
        // Only question_id is set; the result map below is keyed by the same id 7.
        Play2ConfigInfo.QuestionInfo question = new Gson().fromJson("{\"question_id\": 7}", Play2ConfigInfo.QuestionInfo.class);
        ArrayMap<Integer, AnswerResult> results = new ArrayMap<>();
        // First pass correct=1, second correct=0; put replaces the entry for 7 each time.
        for (int correct = 1; correct >= 0; correct--) {
            results.put(7, new AnswerResult(correct, 1));
            boolean[] finished = {false};
            StepQueue queue = new StepQueue();
            queue.add(new AnswerResultAudioPlayerStep(question, results));
            queue.add(new FinishStep(() -> finished[0] = true));
            // Runs the audio step, which opens the right or wrong effect from the app's raw
            // resources.
            queue.step();
            int sound = correct == 1 ? R.raw.all_effect_right : R.raw.all_effect_error;
            // The last logged source must be that raw resource's android.resource URI.
            assertEquals(DataSource.toDataSource(Utils.getApp(),
                    Uri.parse("android.resource://" + Utils.getApp().getPackageName() + "/" + sound)), played.get(played.size() - 1));
            // At 900 ms the 1 s effect is still playing and the finish step has not run; by 1100
            // ms it has.
            idle(900);
            assertFalse(finished[0]);
            idle(200);
            assertTrue(finished[0]);
        }
    }
}
