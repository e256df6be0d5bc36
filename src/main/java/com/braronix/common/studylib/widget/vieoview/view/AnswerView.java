package com.braronix.common.studylib.widget.vieoview.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

import com.blankj.utilcode.util.SizeUtils;
import com.braronix.common.studylib.R;
import com.braronix.common.studylib.mvp.model.entity.CommonUplodEntity;
import com.braronix.common.studylib.mvp.model.entity.UploadPageData;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.common.studylib.net.AnswerCallback;
import com.braronix.common.studylib.net.UploadDataManager;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.common.studylib.utils.UploadDataType;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.braronix.study_service.bean.live2.AnswerBoardType;
import com.braronix.study_service.bean.live2.AnswerInfo;
import com.braronix.study_service.bean.live2.AnswerType;
import com.braronix.study_service.bean.live2.QuestionInfo;

import java.io.File;
import java.util.Collections;

/**
 * One question of a video lesson, laid over the video's container: its text (a fill board shows its gap),
 * image and read text, and its answers as the answer type says: text cards, picture cards or a record
 * button. A chosen answer goes to the {@link AnswerCallback} at once with its page record, shows right or
 * wrong with the tip image and audio, then the view closes. A recording (MediaRecorder) counts as read: it
 * is uploaded as the question's record and reported through answerRecordCallback. Closing reports a null
 * record, so the screen plays on.
 */
public class AnswerView extends PopupWindow {
    /** How long a result shows when the question has no tip audio. */
    private static final long RESULT_SHOW_MS = 1500;
    /** onDismiss type: closed by the child or after the result; the callback gets a null record. */
    private static final int DISMISS_REPORT = 0;
    /** onDismiss type: closed by the screen, or the screen was told already; nothing is reported. */
    private static final int DISMISS_QUIET = 1;
    private static final String BLANK = "____";
    private static final String GAP = "#[^#]*#";

    private final FragmentActivity mActivity;
    private final PopupWindow.OnDismissListener mOnDismissListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCloseTask = () -> onDismiss(DISMISS_REPORT);
    private final TextView mTitleView;
    private final TextView mIndexView;
    private final TextView mTextView;
    private final TextView mReadView;
    private final TextView mListenView;
    private final TextView mRecordView;
    private final TextView mMyRecordView;
    private final ImageView mBgView;
    private final ImageView mImageView;
    private final ImageView mTipView;
    private final LinearLayout mItemsView;
    private final View mBackView;

    private AnswerCallback mAnswerCallback;
    private SparseArray<String> mRecordUrlDatas;
    private UploadDataManager mUploadDataManager;
    private QuestionInfo mQuestion;
    private boolean mAnswered;
    private int mDismissType = DISMISS_REPORT;
    private final VoiceRecorder mRecorder = new VoiceRecorder();
    private String mRecordPath;
    private Music mMusic;

    public AnswerView(FragmentActivity activity, PopupWindow.OnDismissListener onDismissListener) {
        super(LayoutInflater.from(activity).inflate(R.layout.app_step_17_answer_pop_landscape, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        mOnDismissListener = onDismissListener;
        View view = getContentView();
        mTitleView = view.findViewById(R.id.answer_pop_title);
        mIndexView = view.findViewById(R.id.answer_pop_index);
        mTextView = view.findViewById(R.id.answer_pop_text);
        mReadView = view.findViewById(R.id.answer_pop_read);
        mListenView = view.findViewById(R.id.answer_pop_listen);
        mRecordView = view.findViewById(R.id.answer_pop_record);
        mMyRecordView = view.findViewById(R.id.answer_pop_my_record);
        mBgView = view.findViewById(R.id.answer_pop_bg);
        mImageView = view.findViewById(R.id.answer_pop_image);
        mTipView = view.findViewById(R.id.answer_pop_tip);
        mItemsView = view.findViewById(R.id.answer_pop_items);
        mBackView = view.findViewById(R.id.answer_pop_back);
        view.findViewById(R.id.answer_pop_close).setOnClickListener(v -> onDismiss(DISMISS_REPORT));
        mListenView.setOnClickListener(v -> playAudio(StepResourceManager.getResourceUrl(
                TextUtils.isEmpty(mQuestion.getQuestion_audio()) ? mQuestion.getRead_audio() : mQuestion.getQuestion_audio()), null));
        mMyRecordView.setOnClickListener(v -> playAudio(mRecordUrlDatas.get(mQuestion.getId()), null));
        mRecordView.setOnClickListener(v -> record());
        super.setOnDismissListener(this::closed);
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        mAnswerCallback = answerCallback;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** The step run's upload context; recordings are uploaded with it. */
    public void setUploadEntity(CommonUplodEntity entity) {
        mUploadDataManager = new UploadDataManager(entity.getStepType(), entity.getBatchId(), entity.getClassKey(),
                entity.getLessonKey(), entity.getTotalScore());
    }

    /** Question id -> the child's stored recording; new recordings are added. */
    public void setRecordUrlDatas(SparseArray<String> recordUrlDatas) {
        mRecordUrlDatas = recordUrlDatas;
    }

    public void setBackOnclick(View.OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    /** True keeps every touch from the view (a board shown before its question's time). */
    public void setTouchInterceptor(boolean intercept) {
        super.setTouchInterceptor(intercept ? (v, event) -> true : null);
    }

    /** Shows question index (0-based) as its answer type says. */
    public void setData(int index, QuestionInfo question) {
        mHandler.removeCallbacks(mCloseTask);
        mRecorder.stop();
        stopAudio();
        mQuestion = question;
        mAnswered = false;
        mTipView.setVisibility(View.GONE);
        mIndexView.setText("第" + (index + 1) + "题");
        String text = question.getQuestion_text();
        mTextView.setText(isFillBoard() && text != null ? text.replaceAll(GAP, BLANK) : text);
        loadImage(mBgView, question.getQuestion_bg());
        loadImage(mImageView, question.getQuestion_image());
        String read = question.getRead_text();
        if (!TextUtils.isEmpty(read) && !TextUtils.isEmpty(question.getRead_title())) {
            read = question.getRead_title() + "\n" + read;
        }
        mReadView.setText(read);
        mReadView.setVisibility(TextUtils.isEmpty(read) ? View.GONE : View.VISIBLE);
        mReadView.setTextColor(TextUtils.isEmpty(question.getRead_color()) ? Color.BLACK : Color.parseColor(question.getRead_color()));
        boolean hasAudio = !TextUtils.isEmpty(question.getQuestion_audio()) || !TextUtils.isEmpty(question.getRead_audio());
        mListenView.setVisibility(hasAudio ? View.VISIBLE : View.GONE);

        boolean record = question.getAnswer_type() == AnswerType.ANSWER_YPE_RECORD;
        mRecordView.setVisibility(record ? View.VISIBLE : View.GONE);
        mRecordView.setText("录音");
        mRecordView.setBackgroundResource(R.drawable.app_step_17_bg_answer_item);
        mMyRecordView.setVisibility(record && mRecordUrlDatas != null && mRecordUrlDatas.get(question.getId()) != null
                ? View.VISIBLE : View.GONE);
        mItemsView.removeAllViews();
        if (record || question.getAnswers() == null) {
            return;
        }
        boolean picture = question.getAnswer_type() == AnswerType.ANSWER_YPE_IMAGE
                || question.getAnswer_type() == AnswerType.ANSWER_YPE_IMAGE2;
        int margin = SizeUtils.dp2px(8);
        for (AnswerInfo answer : question.getAnswers()) {
            View item = picture ? pictureItem(answer) : textItem(answer);
            item.setTag(answer);
            item.setBackgroundResource(R.drawable.app_step_17_bg_answer_item);
            item.setOnClickListener(v -> answer(answer, v));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            mItemsView.addView(item, params);
        }
    }

    /**
     * Lays the view over the anchor (the video's container), all but its lowest fifth: the player's controls
     * there stay reachable, e.g. to play on after a pause time while a board shows.
     */
    public void showView(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        setWidth(anchor.getWidth());
        setHeight(anchor.getHeight() * 4 / 5);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /** Closes the view: type 0 tells the callback (a null record), 1 closes it quietly (the screen does it). */
    public void onDismiss(int type) {
        if (isShowing()) {
            mDismissType = type;
            dismiss();
        }
    }

    private boolean isFillBoard() {
        return mQuestion.getShowBoardType() == AnswerBoardType.ANSWER_TYPE2;
    }

    private View textItem(AnswerInfo answer) {
        TextView item = new TextView(mActivity);
        item.setText(answer.getText());
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        item.setTextColor(TextUtils.isEmpty(answer.getColor()) ? Color.BLACK : Color.parseColor(answer.getColor()));
        int padding = SizeUtils.dp2px(12);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }

    private View pictureItem(AnswerInfo answer) {
        ImageView item = new ImageView(mActivity);
        int size = SizeUtils.dp2px(96);
        int padding = SizeUtils.dp2px(6);
        item.setPadding(padding, padding, padding, padding);
        item.setMinimumWidth(size);
        item.setMinimumHeight(size);
        item.setMaxWidth(size);
        item.setMaxHeight(size);
        item.setAdjustViewBounds(true);
        loadImage(item, answer.getText());
        return item;
    }

    /** The first choice counts: it is reported with its record, the right card turns green, a wrong one red. */
    private void answer(AnswerInfo answer, View chosen) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        int right = answer.getIs_correct() == 1 ? 1 : 0;
        for (int i = 0; i < mItemsView.getChildCount(); i++) {
            View item = mItemsView.getChildAt(i);
            if (((AnswerInfo) item.getTag()).getIs_correct() == 1) {
                item.setBackgroundResource(R.drawable.app_step_17_bg_answer_right);
            }
        }
        if (right == 0) {
            chosen.setBackgroundResource(R.drawable.app_step_17_bg_answer_wrong);
        }
        if (isFillBoard() && mQuestion.getQuestion_text() != null) {
            mTextView.setText(mQuestion.getQuestion_text().replaceAll(GAP, answer.getText()));
        }
        UploadPageRecordInfo record = new UploadPageRecordInfo(mQuestion.getId(), UploadDataType.PDT_SINGLE_SELECT,
                new UploadPageData(right, Collections.singletonList(answer.getId()), right));
        record.setTotalScore(1);
        if (mAnswerCallback != null) {
            mAnswerCallback.answerCallback(right, record);
        }
        // The tip audio ends the result; without one it shows for a moment.
        loadImage(mTipView, right == 1 ? mQuestion.getCorrect_tip_image() : mQuestion.getError_tip_image());
        String tipAudio = StepResourceManager.getResourceUrl(
                right == 1 ? mQuestion.getCorrect_tip_audio() : mQuestion.getError_tip_audio());
        if (tipAudio != null) {
            playAudio(tipAudio, music -> onDismiss(DISMISS_REPORT));
        } else {
            mHandler.postDelayed(mCloseTask, RESULT_SHOW_MS);
        }
    }

    /** First tap starts recording, the second ends it. */
    private void record() {
        if (mAnswered) {
            return;
        }
        if (mRecorder.isRecording()) {
            finishRecord();
            return;
        }
        stopAudio();
        mRecordPath = new File(mActivity.getCacheDir(), "record_" + mQuestion.getId() + ".aac").getAbsolutePath();
        if (!mRecorder.start(mActivity, mRecordPath)) {
            return;
        }
        mRecordView.setText("停止");
        mRecordView.setBackgroundResource(R.drawable.app_step_17_bg_answer_wrong);
    }

    /** A finished recording is the question's record (read, so right); the screen plays on. */
    private void finishRecord() {
        if (!mRecorder.stop()) {
            mRecordView.setText("录音");
            mRecordView.setBackgroundResource(R.drawable.app_step_17_bg_answer_item);
            return;
        }
        mAnswered = true;
        int questionId = mQuestion.getId();
        mRecordUrlDatas.put(questionId, mRecordPath);
        UploadPageData data = new UploadPageData(1, null, 1);
        data.setData(mRecordPath);
        UploadPageRecordInfo record = new UploadPageRecordInfo(questionId, UploadDataType.PDT_RECORD, data);
        record.setTotalScore(1);
        if (mUploadDataManager != null) {
            mUploadDataManager.uploadInfo(record);
        }
        if (mAnswerCallback != null) {
            mAnswerCallback.answerRecordCallback(questionId, mRecordPath);
        }
        onDismiss(DISMISS_QUIET);
    }

    private void playAudio(String url, Music.OnCompletionListener listener) {
        stopAudio();
        mMusic = TinyAudio.INSTANCE.newMusic(url);
        mMusic.setOnCompletionListener(listener);
        mMusic.play();
    }

    private void stopAudio() {
        if (mMusic != null) {
            mMusic.dispose();
            mMusic = null;
        }
    }

    private void loadImage(ImageView view, String path) {
        String url = StepResourceManager.getResourceUrl(path);
        view.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            ImageLoaderUtil.loadImage(mActivity, url, view);
        }
    }

    private void closed() {
        mHandler.removeCallbacks(mCloseTask);
        mRecorder.stop();
        stopAudio();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        if (mDismissType == DISMISS_REPORT && mAnswerCallback != null) {
            mAnswerCallback.answerCallback(0, null);
        }
        mDismissType = DISMISS_REPORT;
    }
}
