package com.braronix.common.studylib.widget.vieoview.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * Records the child's voice into an AAC file with MediaRecorder (the read-along and the video lesson's
 * record answers).
 */
class VoiceRecorder {

    private static final String TAG = "VoiceRecorder";

    private MediaRecorder recorder;

    boolean isRecording() {
        return recorder != null;
    }

    /**
     * Starts recording into path. Without the RECORD_AUDIO permission it asks for it instead; false when
     * it does not record.
     */
    boolean start(Context context, String path) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            Activity activity = findActivity(context);
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            return false;
        }
        MediaRecorder started = new MediaRecorder();
        try {
            started.setAudioSource(MediaRecorder.AudioSource.MIC);
            started.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            started.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            started.setOutputFile(path);
            started.prepare();
            started.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot record", e);
            started.release();
            return false;
        }
        recorder = started;
        return true;
    }

    /** Ends the recording; false when none was going or it holds nothing (stopped right after the start). */
    boolean stop() {
        if (recorder == null) {
            return false;
        }
        boolean done = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            done = false;
        }
        recorder.release();
        recorder = null;
        return done;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
