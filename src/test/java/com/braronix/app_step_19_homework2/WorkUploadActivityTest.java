/*
 * Tests WorkUploadActivity with content, QR and avatar URLs that are paths of PNG files written to
 * the app cache, plus the Fixtures user. JUnit builds a new instance per test, so each test gets a
 * fresh activity: the field initializer sets it up and tearDown destroys it. Glide loads pictures
 * on its own threads, so helpers poll the main looper until a bitmap arrives. The tests check what
 * the screen shows, saving the composed picture to MediaStore with and without storage permission,
 * and sharing it.
 */
package com.braronix.app_step_19_homework2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.braronix.app_step_19_homework2.mvp.ui.activity.WorkUploadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WorkUploadActivityTest {
    /** layout_item_qrcode's background: the QR strip at the bottom of the composed picture. */
    private static final int QR_STRIP = 0xFF2E7D32;
    /** The qrUrl picture, shown in that strip. */
    private static final int QR = 0xFF1565C0;

    /**
     * Runs before each test body. The png calls write their files while the intent is built,
     * before setup() creates the activity.
     */
    private final ActivityController<WorkUploadActivity> controller = Robolectric.buildActivity(WorkUploadActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WorkUploadActivity.class)
                    .putExtra("contentUrl", png("work.png", 0))
                    .putExtra("qrUrl", png("qr.png", QR))
                    .putExtra("0x111113", Fixtures.user(png("avatar.png", 0)))).setup();
    private final WorkUploadActivity activity = controller.get();

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** A small picture file of one colour in the app's cache; its path is the image URL. */
    private static String png(String name, int color) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            // Colour 0 is fully transparent, so work and avatar pixels cannot match QR or
            // QR_STRIP.
            bitmap.eraseColor(color);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // png runs in field initializers, which may not throw checked exceptions, so the
            // IOException is rethrown as an error.
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** Glide decodes on its own threads: waits until the picture is in the view. */
    private static void assertLoaded(ImageView view) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s in all. Each round idles the main looper so Glide's
        // posted result reaches the view.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    /** Waits for the QR picture in the strip, which the activity keeps off screen. */
    private void qrLoaded() throws Exception {
        // Reads the private mView by reflection, so renaming that field breaks this helper.
        Field strip = WorkUploadActivity.class.getDeclaredField("mView");
        strip.setAccessible(true);
        assertLoaded(((View) strip.get(activity)).findViewById(R.id.iv_qrcode));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Expects the toast's view to be a TextView; any other view type throws
        // ClassCastException.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private int pictures() {
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Every image row is counted, so 0 or 1 tells whether a picture was written.
            return cursor.getCount();
        }
    }

    /** The picture is the content area, with the QR strip over its bottom (the buttons' strip) and the QR picture in it. */
    private void assertComposed(Uri picture) throws Exception {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        View content = activity.findViewById(R.id.content);
        assertEquals(content.getWidth(), bitmap.getWidth());
        assertEquals(content.getHeight(), bitmap.getHeight());
        int strip = activity.findViewById(R.id.cl_upload_success).getHeight();
        // Samples the right edge at half the strip height: a 120 px strip puts the sample 60 rows
        // above the bottom.
        assertEquals(QR_STRIP, bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - strip / 2));
        // where in the strip depends on the test's graphics mode, which draws without the views' offsets
        boolean qr = false;
        // Scans every pixel of the bottom strip rows; one pixel in QR colour is enough.
        for (int y = bitmap.getHeight() - strip; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                qr |= bitmap.getPixel(x, y) == QR;
            }
        }
        assertTrue(qr);
    }

    @Test
    public void showsWorkAndChildUnderTheTitle() throws Exception {
        assertLoaded(activity.findViewById(R.id.iv_content));
        assertLoaded(activity.findViewById(R.id.iv_avatar));
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tv_babyname)).getText().toString());
        assertEquals(Fixtures.AGE, ((TextView) activity.findViewById(R.id.tv_babyage)).getText().toString());
    }

    @Test
    public void saveWithPermissionWritesComposedPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The QR must be loaded first, or the composed picture would lack it.
        qrLoaded();
        click(R.id.tv_save);

        assertEquals("保存成功", toast());
        assertEquals(1, pictures());
        // Row 1, the only picture this test's MediaStore holds.
        assertComposed(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
    }

    @Test
    public void saveDeniedShowsErrorAndWritesNothing() {
        // No permission is granted, so the click asks for storage access.
        click(R.id.tv_save);
        // the permission request runs in utilcode's helper activity: the user denies it there
        Activity request = Robolectric.buildActivity(UtilsTransActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        // Answers the recorded request with denied, as the user would.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the callbacks the denial posts, which show the error toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("叫叫需要存储权限哦~", toast());
        assertEquals(0, pictures());
    }

    @Test
    public void shareSendsTheComposedPictureAndSavesItOnce() throws Exception {
        qrLoaded();
        // Sharing writes the picture once, even though this test grants no storage permission.
        click(R.id.tv_group);
        assertEquals(1, pictures());

        // The started intent carries the send intent in EXTRA_INTENT, as a chooser intent does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The shared stream is the same composed picture that the save test checks.
        assertComposed(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
