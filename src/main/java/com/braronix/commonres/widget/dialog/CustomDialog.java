/*
 * A DialogBuilder collects the texts and listeners through chained setters, and create() passes
 * the builder to the private constructor. The constructor copies the title, content and button
 * texts into the layout once. The button lambdas keep a reference to the builder and read its
 * listener fields only when tapped.
 */
package com.braronix.commonres.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braronix.commonres.R;

/**
 * Two-button confirm dialog with a title and a text. Either button closes it, so the dismiss listener
 * runs after both.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(@NonNull DialogBuilder builder) {
        super(builder.context);
        // The no-title feature has to be requested before setContentView; requesting it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.public_layout_custom_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.public_dialog_title)).setText(builder.title);
        ((TextView) findViewById(R.id.public_dialog_content)).setText(builder.content);
        TextView left = findViewById(R.id.public_dialog_left);
        TextView right = findViewById(R.id.public_dialog_right);
        // Null button texts keep the labels the layout already defines.
        if (builder.leftText != null) {
            left.setText(builder.leftText);
        }
        if (builder.rightText != null) {
            right.setText(builder.rightText);
        }
        // The left button reports BUTTON_NEGATIVE and the right one BUTTON_POSITIVE to whichever
        // listener the builder holds at tap time.
        left.setOnClickListener(v -> click(builder.leftListener, DialogInterface.BUTTON_NEGATIVE));
        right.setOnClickListener(v -> click(builder.rightListener, DialogInterface.BUTTON_POSITIVE));
        // A null dismiss listener means nothing extra runs when the dialog closes.
        setOnDismissListener(builder.dismissListener);
    }

    /**
     * The listener runs first and the dialog is dismissed afterwards, so the listener still sees
     * it showing; with a null listener the tap only closes the dialog.
     */
    private void click(DialogInterface.OnClickListener listener, int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
        dismiss();
    }

    /**
     * Every setter returns the builder for chaining, and the context given here becomes the
     * dialog's context.
     */
    public static class DialogBuilder {
        private final Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private DialogInterface.OnClickListener leftListener;
        private DialogInterface.OnClickListener rightListener;
        private DialogInterface.OnDismissListener dismissListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public DialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public DialogBuilder onLeftBtnClick(DialogInterface.OnClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public DialogBuilder onRightBtnClick(DialogInterface.OnClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current values; it is not shown until the caller
         * calls show().
         */
        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
