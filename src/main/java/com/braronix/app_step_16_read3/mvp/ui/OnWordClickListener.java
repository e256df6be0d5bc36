/*
 * Receives the key of the tapped span, as passed by MyVoiceWordSpan.onClick.
 */
package com.braronix.app_step_16_read3.mvp.ui;

public interface OnWordClickListener {
    public void onClick(int key);

}
