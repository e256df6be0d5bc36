/*
 * Runs a two-page step queue built by hand. Each page gets a skip step, a group that builds the
 * page and its two answers, a question audio, a start-answer step and a result step, and one
 * finish step ends the queue. Every callback appends to log, so a test checks the order steps ran
 * in, and MediaPlayer shadows are collected as they are created so audio state can be read.
 * answer() jumps to the end of the current segment and finishes the step there; the result step is
 * finished by hand through the step it passes to its callback.
 */
package com.braronix.common.studylib.step;

import android.os.Looper;

import com.braronix.app_step_2_play.mvp.step.AnswerResultUIBuildStep;
import com.braronix.app_step_2_play.mvp.step.AnswerUIBuildStep;
import com.braronix.app_step_2_play.mvp.step.PageUIBuildStep;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson queue as PlayFragment.makeStepQueue builds it: two choice pages with question audio.
 */
@RunWith(RobolectricTestRunner.class)
public class StepQueueTest {

    /**
     * Callback names in run order; takeLog empties it between checks.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * MediaPlayer shadows in creation order; index 0 is the first page's prompt.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final StepQueue queue = new StepQueue();
    /**
     * The latest result step, kept so a test can finish it.
     */
    private AnswerResultUIBuildStep resultStep;

    @Before
    public void setUp() {
        // Every source lasts 1 s, so a 2 s idle lets a prompt end.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (int page = 0; page < 2; page++) {
            // Lenient JSON: answer id 1 is marked correct, answer id 2 carries no flag.
            Play2ConfigInfo.QuestionInfo info = new Gson().fromJson("{question_id:" + page
                    + ",type:1,answer_type:1,answers:[{id:1,is_correct:1},{id:2}]}", Play2ConfigInfo.QuestionInfo.class);
            queue.add(new AutoSkipStep());
            StepGroup group = new StepGroup();
            group.add(new PageUIBuildStep(info, page, (q, i) -> log.add("page" + i)));
            for (int a = 0; a < 2; a++) {
                group.add(new AnswerUIBuildStep(info, info.getAnswers().get(a), a, (q, ans, i) -> log.add("answer" + i)));
            }
            queue.add(group);
            AudioPlayerStep audio = new AudioPlayerStep("q" + page);
            // The page number comes back as the listener's data, giving audio0 or audio1.
            audio.setData(page);
            audio.setListener(data -> log.add("audio" + data));
            queue.add(audio);
            queue.add(new StartAnswerStep(() -> log.add("start")));
            queue.add(new AnswerResultUIBuildStep(info, page, (step, q, i) -> {
                resultStep = step;
                log.add("result" + i);
            }));
        }
        queue.add(new FinishStep(() -> log.add("finish")));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void answer() {
        queue.seekToCurrentSegmentEnd();
        queue.getCurrentStep().setFinish(true);
    }

    private List<String> takeLog() {
        List<String> taken = new ArrayList<>(log);
        log.clear();
        return taken;
    }

    @Test
    public void runsPagesInOrderAndTheFinishStepEndsTheQueue() {
        // One step call runs the skip, the build group and the audio start at once; start only
        // comes when the audio ends.
        queue.step();
        assertEquals(Arrays.asList("page0", "answer0", "answer1", "audio0"), takeLog());
        idle();
        assertEquals(Arrays.asList("start"), takeLog());
        answer();
        resultStep.setFinish(true);
        idle();
        answer();
        resultStep.setFinish(true);
        // No idle follows the second result, yet finish is logged: the finish step ran as part of
        // setFinish.
        assertEquals(Arrays.asList("result0", "page1", "answer0", "answer1", "audio1", "start", "result1", "finish"), takeLog());
        // Nothing is current once the finish step has run.
        assertNull(queue.getCurrentStep());
    }

    @Test
    public void answeringDuringThePromptStopsItAndRunsTheResultStep() {
        queue.step();
        takeLog();
        answer();
        // The prompt's player was released when the answer cut in.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(Arrays.asList("start", "result0"), takeLog());
        // At the result step a further seek moves nothing, and the stopped prompt's end never comes.
        queue.seekToCurrentSegmentEnd();
        idle();
        assertEquals(new ArrayList<String>(), log);
    }

    @Test
    public void replayRunsThePageAudioAgainWithoutRebuildingTheUi() {
        queue.step();
        idle();
        takeLog();
        // Going back to the segment start replays only the audio: no page or answer entries, and a
        // second player opened for q0.
        queue.seekToStartSegment();
        assertEquals(Arrays.asList("audio0"), takeLog());
        assertEquals(2, players.size());
        assertEquals(DataSource.toDataSource("q0"), players.get(1).getDataSource());
        idle();
        assertEquals(Arrays.asList("start"), log);
    }

    @Test
    public void cleanStopsTheAudioAndTheQueue() {
        queue.step();
        // After clean the player is released and audio0 stays the last entry, so start never ran.
        queue.clean();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals("audio0", log.get(log.size() - 1));
    }
}
