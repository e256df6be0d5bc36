package com.braronix.commonres.widget.stateview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.braronix.commonres.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StateViewTest {
    private StateView stateView;
    private View loading;
    private View retry;

    @Before
    public void setUp() {
        stateView = new StateView(RuntimeEnvironment.getApplication());
        loading = stateView.findViewById(R.id.public_state_loading);
        retry = stateView.findViewById(R.id.public_state_retry);
    }

    @Test
    public void loadingShowsOnlyTheLoadingViewEvenAfterBeingHidden() {
        stateView.setVisibility(View.GONE);
        stateView.showLoading();
        assertEquals(View.VISIBLE, stateView.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void retryShowsTheErrorAndItsButtonCallsTheListener() {
        AtomicInteger retries = new AtomicInteger();
        stateView.setOnRetryClickListener(retries::incrementAndGet);
        stateView.showLoading();
        stateView.showRetry(new RuntimeException("network down"));

        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("network down", ((TextView) stateView.findViewById(R.id.public_state_message)).getText().toString());
        stateView.findViewById(R.id.public_state_retry_button).performClick();
        assertEquals(1, retries.get());
    }

    @Test
    public void contentHidesLoadingAndRetry() {
        stateView.showRetry(new RuntimeException("x"));
        stateView.showContent();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }
}
