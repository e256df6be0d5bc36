package com.braronix.commonres.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.braronix.commonres.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void eachButtonCallsItsListenerThenTheDismissListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int button : new int[]{R.id.public_dialog_left, R.id.public_dialog_right}) {
            List<String> calls = new ArrayList<>();
            CustomDialog dialog = new CustomDialog.DialogBuilder(activity)
                    .setTitle("提示").setContent("您需要继续播放吗？").setLeftText("重播").setRightText("继续")
                    .onLeftBtnClick((d, which) -> calls.add("left"))
                    .onRightBtnClick((d, which) -> calls.add("right"))
                    .setOnDismissListener(d -> calls.add("dismiss"))
                    .create();
            dialog.show();
            dialog.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(button == R.id.public_dialog_left ? "left" : "right", "dismiss"), calls);
            assertFalse(dialog.isShowing());
        }
    }
}
