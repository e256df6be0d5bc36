/*
 * Hosts WorkUploadFragment in a plain FragmentActivity and feeds it through the activity-scoped
 * HomeWork2ViewModel. The values are set before the fragment is added, so it finds them when it
 * starts. The tests check the child and lesson texts, the endless banner pager with its dots and
 * one timer tick, and a single local image with no dots.
 */
package com.braronix.app_step_19_homework2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.braronix.app_step_19_homework2.mvp.model.viewmodel.HomeWork2ViewModel;
import com.braronix.app_step_19_homework2.mvp.ui.activity.WorkUploadFragment;
import com.braronix.app_step_19_homework2.mvp.ui.weight.IndicatorView;
import com.braronix.app_step_19_homework2.mvp.ui.weight.SuperViewPager;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class WorkUploadFragmentTest {
    /**
     * Built per test instance and destroyed in tearDown, so each test gets a new host and model.
     */
    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
    private View view;

    @After
    public void tearDown() {
        host.destroy();
    }

    private WorkUploadFragment show() {
        WorkUploadFragment fragment = WorkUploadFragment.newInstance(12, "name");
        // commitNow adds the fragment synchronously, so its view exists when getView is read.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
        return fragment;
    }

    private HomeWork2ViewModel model() {
        // Scoped to the host activity, so this is the model the fragment reaches through its host.
        return ViewModelProviders.of(host.get()).get(HomeWork2ViewModel.class);
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The pager is at item and only that page's dot (of three) is marked. */
    private void assertPage(int item, IndicatorView dots) {
        assertEquals(item, ((SuperViewPager) view.findViewById(R.id.viewPager)).getCurrentItem());
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The dot index is item % 3: item 300 marks dot 0, item 301 marks dot 1.
            assertEquals(i == item % 3, dots.getChildAt(i).isSelected());
        }
    }

    @Test
    public void showsChildLessonAndEndlessPagesThatTurnOnTimerTicks() throws Exception {
        HomeWork2ViewModel model = model();
        model.mBabyInfo.setValue(Fixtures.user("avatar.png").getBabyInfo());
        model.mData.setValue(new Gson().fromJson("{\"dataList\":[{\"stepList\":[{\"pageDataList\":["
                + "{\"pageId\":1,\"pageData\":{\"data\":\"a.png\"}},{\"pageId\":2,\"pageData\":{\"data\":\"b.png\"}},"
                + "{\"pageId\":3,\"pageData\":{\"data\":\"c.png\"}}]}]}]}", DownlodDataData.class));
        WorkUploadFragment fragment = show();

        assertEquals("小明", text(R.id.homeWork_userName_txt));
        assertEquals(Fixtures.AGE, text(R.id.homeWork_userAge_txt));
        assertEquals("第12课", text(R.id.tv_keshi));
        assertEquals("name", text(R.id.tv_name));
        // Integer.MAX_VALUE pages let the pager scroll on without end over the three images.
        assertEquals(Integer.MAX_VALUE, ((SuperViewPager) view.findViewById(R.id.viewPager)).getAdapter().getCount());
        IndicatorView dots = view.findViewById(R.id.idv_banner);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(3, dots.getChildCount());
        // Starts at 300, a multiple of 3, so the first image and first dot show.
        assertPage(300, dots);

        // one tick of the banner timer (it first fires after 5 s)
        java.lang.reflect.Field task = WorkUploadFragment.class.getDeclaredField("mBannerTimerTask");
        // Running the private timer task directly skips the 5 s wait; idle then runs the page
        // change it posts.
        task.setAccessible(true);
        ((TimerTask) task.get(fragment)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(301, dots);
    }

    @Test
    public void onePageHasNoIndicator() {
        HomeWork2ViewModel model = model();
        // Only local images are set and mData is left unset, which gives one page.
        model.mLocalImages.setValue(Collections.singletonList("/sdcard/work.png"));
        show();

        SuperViewPager pager = view.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // With a single page the dots are hidden.
        assertEquals(View.GONE, view.findViewById(R.id.idv_banner).getVisibility());
    }
}
