package com.braronix.common.studylib.widget.vieoview.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braronix.common.studylib.mvp.model.entity.UploadPageData;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.common.studylib.net.AnswerCallback;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.common.studylib.utils.UploadDataType;
import com.braronix.common.studylib.widget.VoiceMarkView;
import com.braronix.commonres.R;
import com.braronix.study_service.bean.live2.QuestionInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Read-along: the read title and text in the read colour, a voice icon that plays the read audio,
 * and a record button. A tap on it starts recording the child, a second tap ends it; a recording
 * counts as read (there is no speech scoring) and is reported to the answer callback.
 */
public class ReadView extends LinearLayout {

    public interface ReadMusicListener {
        void startVoice();
    }

    private final View toolBar;
    private final TextView titleView;
    private final TextView textView;
    private final VoiceMarkView voiceMarkView;
    private final TextView recordButton;

    private ReadMusicListener mReadMusicListener;
    private AnswerCallback answerCallback;
    private QuestionInfo questionInfo;
    private final VoiceRecorder recorder = new VoiceRecorder();
    private String recordPath;

    public ReadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.common_study_view_read, this);
        toolBar = findViewById(R.id.common_study_read_toolbar);
        titleView = findViewById(R.id.common_study_read_title);
        textView = findViewById(R.id.common_study_read_text);
        voiceMarkView = findViewById(R.id.common_study_read_voice);
        recordButton = findViewById(R.id.common_study_read_record);
        // The voice icon plays the read audio itself; this only reports it.
        voiceMarkView.setOnClickListener(v -> {
            if (mReadMusicListener != null) {
                mReadMusicListener.startVoice();
            }
        });
        recordButton.setOnClickListener(v -> {
            if (recorder.isRecording()) {
                stopRecord();
            } else {
                startRecord();
            }
        });
    }

    public void hideToolBar() {
        toolBar.setVisibility(GONE);
    }

    public void setMReadMusicListener(ReadMusicListener readMusicListener) {
        this.mReadMusicListener = readMusicListener;
    }

    public VoiceMarkView getReadVoiceMarkView() {
        return voiceMarkView;
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    /**
     * Shows the read title and text with the read audio; a type 6 question without read text reads
     * its question text and audio instead.
     */
    public void setData(QuestionInfo questionInfo) {
        stopVoice();
        cancelRecord();
        this.questionInfo = questionInfo;
        String text = questionInfo.getRead_text();
        String audio = questionInfo.getRead_audio();
        if (questionInfo.getType() == 6 && TextUtils.isEmpty(text)) {
            text = questionInfo.getQuestion_text();
            audio = questionInfo.getQuestion_audio();
        }
        setText(titleView, questionInfo.getRead_title());
        setText(textView, text);
        if (!TextUtils.isEmpty(questionInfo.getRead_color())) {
            int color = Color.parseColor(questionInfo.getRead_color());
            titleView.setTextColor(color);
            textView.setTextColor(color);
        }
        String audioUrl = StepResourceManager.getResourceUrl(audio);
        voiceMarkView.setAudioUrl(audioUrl);
        voiceMarkView.setVisibility(TextUtils.isEmpty(audioUrl) ? GONE : VISIBLE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void stopVoice() {
        voiceMarkView.stopPlay();
        voiceMarkView.stopAnimation();
    }

    public void setBottomHeight(int bottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    /**
     * Drops a recording the child has not finished, e.g. when the view is hidden meanwhile.
     */
    public void recoveryClickXY() {
        cancelRecord();
    }

    private void startRecord() {
        if (questionInfo == null) {
            return;
        }
        // The voice would be recorded with the child.
        stopVoice();
        recordPath = new File(getContext().getCacheDir(), "read_" + questionInfo.getId() + ".aac").getAbsolutePath();
        if (recorder.start(getContext(), recordPath)) {
            recordButton.setText("停止");
        }
    }

    private void stopRecord() {
        boolean recorded = recorder.stop();
        recordButton.setText("录音");
        if (!recorded || answerCallback == null) {
            return;
        }
        UploadPageData pageData = new UploadPageData(1, new ArrayList<>(), 1);
        pageData.setData(recordPath);
        UploadPageRecordInfo record = new UploadPageRecordInfo(questionInfo.getId(), UploadDataType.PDT_RECORD, pageData);
        answerCallback.answerRecordCallback(questionInfo.getId(), recordPath);
        answerCallback.answerCallback(1, record);
    }

    private void cancelRecord() {
        recorder.stop();
        recordButton.setText("录音");
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelRecord();
        super.onDetachedFromWindow();
    }
}
