package com.braronix.common.studylib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.braronix.app_step_2_play.widget.PlayContentReadView;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.common.studylib.net.AnswerCallback;
import com.braronix.commonres.R;
import com.braronix.study_service.bean.Play2ConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyWidgetsTest {
    private final List<DataSource> played = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private FragmentActivity activity;
    private PlayContentReadView board;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        board = new PlayContentReadView(activity);
        activity.setContentView(board);
        board.setData(GsonUtils.fromJson("{\"question_id\":7,\"type\":6,\"read_text\":\"One, two, three\"}",
                Play2ConfigInfo.QuestionInfo.class));
    }

    @Test
    public void recordingReportsTheQuestionAsRead() {
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        board.setCallback(new AnswerCallback() {
            public void answerCallback(int type, UploadPageRecordInfo info) { events.add(type + " page " + info.getPageId()); }
            public void answerRecordCallback(int type, String url) { events.add("record " + type); }
            public void answerSkip() { events.add("skip"); }
        });
        // First tap starts recording, the second ends it.
        board.findViewById(R.id.common_study_read_record).performClick();
        assertTrue(events.isEmpty());
        board.findViewById(R.id.common_study_read_record).performClick();
        assertEquals(Arrays.asList("record 7", "1 page 7"), events);
    }

    @Test
    public void voiceMarkPlaysItsAudioBesideTheCallersListener() {
        VoiceMarkView mark = new VoiceMarkView(activity);
        mark.setAudioUrl("http://localhost/res/audio/voice.wav");
        mark.setOnClickListener(v -> events.add("caller"));
        mark.performClick();
        assertEquals(Arrays.asList("caller"), events);
        assertEquals(Arrays.asList(DataSource.toDataSource("http://localhost/res/audio/voice.wav")), played);
    }

    @Test
    public void guideAnimationEndsInOnGuideAnimFinish() {
        board.setOnGuideAnimFinishListener(() -> events.add("finish"));
        board.startGuideAnim();
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("finish"), events);
    }
}
