/*
 * Checks MyVoiceWordSpan under Robolectric. Its draw state paints the word in public_word_color,
 * fake bold and not underlined, and a click passes the key it was built with to its listener.
 */
package com.braronix.app_step_16_read3.mvp.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import com.braronix.app_step_16_read3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyVoiceWordSpanTest {

    /** Records fake bold, which the legacy graphics shadow does not keep. */
    private static class BoldPaint extends TextPaint {
        boolean bold;

        @Override
        public void setFakeBoldText(boolean fakeBoldText) {
            bold = fakeBoldText;
        }
    }

    @Test
    public void wordIsBoldInWordColourAndClickGivesItsKey() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> clicked = new ArrayList<>();
        // clicked::add is the listener; 42 is the key the click must hand back.
        MyVoiceWordSpan span = new MyVoiceWordSpan(clicked::add, context, 42);

        BoldPaint paint = new BoldPaint();
        // A blue link colour is set so the colour check shows that the span overrides it.
        paint.linkColor = Color.BLUE;
        span.updateDrawState(paint);
        assertEquals(context.getColor(R.color.public_word_color), paint.getColor());
        assertTrue(paint.bold);
        assertFalse(paint.isUnderlineText());

        span.onClick(new View(context));
        // The cast unboxes, so assertEquals(long, long) compares numbers instead of objects.
        assertEquals(42, (int) clicked.get(0));
    }
}
