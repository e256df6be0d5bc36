package com.braronix.commonres.widget.video.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braronix.commonres.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeekBarMarkViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static SeekBarMarkEntity mark(int id, int progress) {
        SeekBarMarkEntity entity = new SeekBarMarkEntity();
        entity.setId(id);
        entity.setStatus(-1);
        entity.setProgress(progress);
        return entity;
    }

    private int colour(View mark) {
        return ((GradientDrawable) mark.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void placesRecoloursAndReportsTappedMarks() {
        SeekBarMarkView view = new SeekBarMarkView(context);
        SeekBarMarkEntity first = mark(1, 10), middle = mark(2, 50), last = mark(3, 90);
        view.addMarks(Arrays.asList(first, middle, last));
        List<SeekBarMarkEntity> tapped = new ArrayList<>();
        view.setOnClickMaskListener(tapped::add);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 60);
        View m1 = view.findViewWithTag(first), m2 = view.findViewWithTag(middle), m3 = view.findViewWithTag(last);

        assertEquals(500, (m2.getLeft() + m2.getRight()) / 2);
        assertTrue(m1.getRight() < m2.getLeft() && m2.getRight() < m3.getLeft());

        view.updateMarks(2, 0);
        view.updateMarks(3, 1);
        assertEquals(ContextCompat.getColor(context, R.color.public_video_mark_none), colour(m1));
        assertEquals(ContextCompat.getColor(context, R.color.public_video_mark_wrong), colour(m2));
        assertEquals(ContextCompat.getColor(context, R.color.public_video_mark_right), colour(m3));

        m3.performClick();
        assertEquals(Collections.singletonList(last), tapped);
    }
}
