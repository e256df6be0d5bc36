/*
 * Both public methods go through show(), which inflates the toast layout, gives it a background
 * drawable and displays it for a short time. show() uses the application context from Utils, so it
 * needs no activity.
 */
package com.braronix.commonres.widget.toast;

import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.Utils;
import com.braronix.commonres.R;

/** Short toasts: green for a success, red for an error. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showLoading(String text) {
        show(text, R.drawable.public_bg_toast_success);
    }

    public static void showError(String text) {
        show(text, R.drawable.public_bg_toast_error);
    }

    private static void show(String text, @DrawableRes int background) {
        // The root is null because a toast view has no parent; the cast holds only while the
        // layout's root view is a TextView.
        TextView view = (TextView) LayoutInflater.from(Utils.getApp()).inflate(R.layout.public_toast_layout, null);
        view.setText(text);
        view.setBackgroundResource(background);
        Toast toast = new Toast(Utils.getApp());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
