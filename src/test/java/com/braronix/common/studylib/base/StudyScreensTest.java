/*
 * Checks the shared entrance fragment in a minimal study activity. A subclass that logs its audio
 * calls is loaded as root fragment and the looper is idled. A tap on its content image must then
 * replace it with the fragment it names as next. The expected log shows music started once when
 * the entrance appears and released when it moves on.
 */
package com.braronix.common.studylib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.braronix.common.studylib.R;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The shared entrance screen, hosted in a bare study activity. */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {
    /**
     * Minimal host: no injection, 0 from initView and no data, so only the base activity's
     * fragment handling runs.
     */
    public static class HostActivity extends BaseStudyActivity<IPresenter> {
        @Override public void setupActivityComponent(AppComponent appComponent) { }
        @Override public int initView(Bundle savedInstanceState) { return 0; }
        @Override public void initData(Bundle savedInstanceState) { }
    }

    /** Where a screen goes on to. */
    public static class NextFragment extends JojoBaseFragment<IPresenter> {
        /**
         * An existing library layout, used only so the fragment has a view.
         */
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
        /**
         * No image path and no background URL; the background comes from a drawable resource
         * instead.
         */
        @Override protected String setContentImage() { return ""; }
        @Override protected int setBackGroundResource() { return R.drawable.public_bg_step_a; }
        @Override protected String getBackgroundUrl() { return null; }
        @Override protected ImageView.ScaleType setImageScaleType() { return ImageView.ScaleType.FIT_CENTER; }
        @Override protected JojoBaseFragment getNextFragment() { return new NextFragment(); }
        /**
         * Logs in place of audio, so the test can check which calls came and in what order.
         */
        @Override protected void playMusic() { calls.add("play"); }
        @Override protected void releaseMusic() { calls.add("release"); }
    }

    @Test
    public void entranceWithoutAudioGoesOnByTap() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Entrance entrance = new Entrance();
        // The root fragment goes into the content frame; the idle below runs the pending
        // transaction.
        activity.loadRootFragment(android.R.id.content, entrance);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("play"), entrance.calls);

        // With no audio to wait for, a tap moves on.
        activity.findViewById(R.id.study_start_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof NextFragment);
        assertEquals(Arrays.asList("play", "release"), entrance.calls);
    }
}
