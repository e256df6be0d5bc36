package com.braronix.commonsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

public final class ShareUtil {
    private ShareUtil() {
    }

    /**
     * Shares the picture through the system's share sheet. It is saved to the pictures collection first,
     * so the receiving app can read it from its content Uri.
     *
     * @param type where the caller means it to go (1: a chat group); the user picks the app in the sheet
     */
    public static void shareImage(Activity activity, int type, Bitmap bitmap) {
        String path = ImageUtils.saveImageToGallery(activity, bitmap);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
