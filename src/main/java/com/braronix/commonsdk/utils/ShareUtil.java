package com.braronix.commonsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public final class ShareUtil {
    private ShareUtil() {
    }

    /**
     * Shares the picture through the system's share sheet. It is written to the app's cache, which
     * utilcode's file provider hands to the receiving app as a content Uri.
     *
     * @param type where the caller means it to go (1: a chat group); the user picks the app in the sheet
     */
    public static void shareImage(Activity activity, int type, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "share.png");
        if (!com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
