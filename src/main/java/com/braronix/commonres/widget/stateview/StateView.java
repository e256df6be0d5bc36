/*
 * Switches between two inflated panels, a loading panel and a retry panel with a message, by their
 * visibility over the screen's content. The show methods decide which panel is visible, and a tap
 * on the retry button is forwarded to the listener.
 */
package com.braronix.commonres.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braronix.commonres.R;

/** Shows loading, or the error with a retry button, over the screen's content. */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final View loadingView;
    private final View retryView;
    private final TextView messageView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views straight into this frame, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.public_state_view, this, true);
        loadingView = findViewById(R.id.public_state_loading);
        retryView = findViewById(R.id.public_state_retry);
        messageView = findViewById(R.id.public_state_message);
        // A retry tap that comes before any listener is set is ignored.
        findViewById(R.id.public_state_retry_button).setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onRetryClick();
            }
        });
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        retryView.setVisibility(GONE);
    }

    public void showRetry(Throwable error) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        retryView.setVisibility(VISIBLE);
        // A null error, or an error without a message, falls back to the fixed default text; for
        // example, showRetry(null) shows that text.
        String message = error == null ? null : error.getMessage();
        messageView.setText(message == null ? "加载失败" : message);
    }

    /** Hides loading and error so the content underneath shows. */
    public void showContent() {
        // Only the two panels are hidden; the frame's own visibility is left as it was.
        loadingView.setVisibility(GONE);
        retryView.setVisibility(GONE);
    }
}
