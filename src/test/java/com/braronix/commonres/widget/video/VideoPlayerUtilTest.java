package com.braronix.commonres.widget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.braronix.commonsdk.video.VideoPlayerStatusListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerUtilTest {
    private static final String URL = "http://localhost/res/lesson.mp4";
    private final List<String> events = new ArrayList<>();
    /** Each report: progress %, buffered %, position ms, duration ms. */
    private final List<int[]> progress = new ArrayList<>();
    private VideoPlayerUtil player;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        player = VideoPlayerUtil.builder().setListener(new VideoPlayerStatusListener() {
            public void videoStart(String url, Object... objects) { events.add("start " + url); }
            public void videoProgress(int a, int b, int position, int duration) { progress.add(new int[]{a, b, position, duration}); }
            public void videoEnd(String url, Object... objects) { events.add("end " + url); }
            public void videoError(String url, Object... objects) { events.add("error " + url); }
            public void videoPause(String url, Object... objects) { events.add("pause " + url); }
        }).setVideoView(container).build().init(activity);
        player.startPlay(URL);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int lastPosition() {
        return progress.get(progress.size() - 1)[2];
    }

    @Test
    public void reportsStartProgressInMsAndEnd() {
        idle(1000);
        assertEquals(Arrays.asList("start " + URL), events);
        // Polled every 500 ms: position and duration in ms, progress in %.
        int[] first = progress.get(0), second = progress.get(1);
        assertEquals(500, second[2] - first[2]);
        assertEquals(5000, second[3]);
        assertEquals(second[2] * 100 / 5000, second[0]);
        idle(5000);
        assertEquals(Arrays.asList("start " + URL, "end " + URL), events);
    }

    @Test
    public void pausesResumesAndSeeks() {
        idle(1000);
        player.onPause();
        assertTrue(player.isInPlayingState());
        int reports = progress.size();
        idle(2000);
        assertEquals(reports, progress.size());

        player.onResume();
        assertFalse(player.isInPlayingState());
        idle(500);
        // Went on from where it paused (about 1.5 s), not from 3.5 s.
        assertTrue(lastPosition() < 2000);
        player.seekTime(3000);
        idle(500);
        assertEquals(3500, lastPosition());
        assertEquals(Arrays.asList("start " + URL, "pause " + URL), events);
    }

    @Test
    public void reportsAnUnreadableSource() {
        String bad = "http://localhost/res/missing.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("missing"));
        player.startPlay(bad);
        assertEquals(Arrays.asList("error " + bad), events);
    }
}
