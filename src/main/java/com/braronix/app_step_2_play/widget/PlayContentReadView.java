/*
 * Adapts the shared ReadBoardView to step-2 play questions. It lazily builds a ReadView with its
 * toolbar hidden and a restyled voice mark, plus a board view inflated from layout. setData
 * converts a config question into the read view's QuestionInfo through Gson and strips the
 * read-aloud fields for non-reading types. It then calls initData. Voice start and guide-animation
 * end are forwarded to listeners that the owner sets.
 */
package com.braronix.app_step_2_play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.braronix.app_step_2_play.R;
import com.braronix.common.studylib.net.AnswerCallback;
import com.braronix.common.studylib.widget.VoiceMarkView;
import com.braronix.common.studylib.widget.vieoview.view.ReadBoardView;
import com.braronix.common.studylib.widget.vieoview.view.ReadView;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.live2.QuestionInfo;

public class PlayContentReadView extends ReadBoardView {

    private View mBoardView;
    private ReadView mReadView;
    private QuestionInfo questionInfo;

    private ReadView.ReadMusicListener readMusicListener;

    public PlayContentReadView(Context context) {
        super(context);
    }

    public PlayContentReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayContentReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBoardData() {
        //do nothing
    }

    @Override
    public void onStateChanged(View changedView, int visibility) {
        if (mReadView != null) {
            // Any visibility change resets the click position stored in the read view.
            mReadView.recoveryClickXY();
        }

    }

    @Override
    public View getReadView() {
        // The read view is built once and reused. Its music listener reads readMusicListener at
        // the moment it fires, so setReadMusicListener may be called before or after this.
        if (mReadView == null) {
            mReadView = new ReadView(getContext());
            mReadView.hideToolBar();
            mReadView.setMReadMusicListener(() -> {
                if (readMusicListener != null) {
                    readMusicListener.startVoice();
                }
            });
            VoiceMarkView voiceMarkView = mReadView.getReadVoiceMarkView();
            voiceMarkView.setPadding(0, 0, 0, 0);
            voiceMarkView.setBackgroundResource(R.drawable.common_study_voice_bg_white);
            voiceMarkView.setImageResource(R.drawable.common_study_voice_mark_animate);
        }
        return mReadView;
    }


    @Override
    public View getBoardView() {
        if (mBoardView == null) {
            // Inflated with no parent and not attached to anything here; later calls return the
            // same instance.
            mBoardView = LayoutInflater.from(getContext()).inflate(R.layout.step_2_play_content_read_question, null, false);
        }
        return mBoardView;
    }

    @Override
    public void setReadData() {
        // Does nothing until getReadView has created the read view.
        if (mReadView != null) {
            mReadView.setData(questionInfo);
        }
    }

    public void setCallback(AnswerCallback answerCallback) {
        // Requires getReadView to have run first, because mReadView is only created there.
        mReadView.setAnswerCallback(answerCallback);
    }


    @Override
    public Object getBgImage() {
        return R.color.public_transparent;
    }

    @Override
    public int getBoardType() {
        if (questionInfo == null) {
            // Returns 0 until setData has supplied a question.
            return 0;
        }
        return questionInfo.getType();
    }

    @Override
    public boolean isAutoStartGuideAnim() {
        return false;
    }


    @Override
    public void boardAnmStar() {
        //停止朗读
        if (mReadView != null) {
            // Stops any read-aloud voice that is playing when the board animation starts.
            mReadView.stopVoice();
        }

    }

    public void setData(Play2ConfigInfo.QuestionInfo data) {
        //通过gson 拷贝一份数据
        String jsonString = GsonUtils.getGson().toJson(data);
        // Round-tripping through JSON gives a separate QuestionInfo, so the edits below leave the
        // config object untouched. Fields carry over by matching JSON names.
        questionInfo = GsonUtils.getGson().fromJson(jsonString, QuestionInfo.class);
        // The id is copied explicitly from question_id.
        questionInfo.setId(data.getQuestion_id());

        // Only type 6 keeps its question text and audio. Any other type, for example type 1, has
        // both set to null before the read view receives them.
        if (data.getType() != 6) {
            //删除 朗读模式下会有的数据
            questionInfo.setQuestion_text(null);
            questionInfo.setQuestion_audio(null);

        }

        //朗读题目
        if (mReadView != null) {
            // If the read view already exists, it gets the new question right away; otherwise
            // setReadData has no view to fill.
            mReadView.setData(questionInfo);
        }

        // initData runs after questionInfo is replaced, so the base initialization sees the new
        // question.
        initData();
    }

    @Override
    public void setDependencyPadding(int bottom) {
        if (mReadView != null) {
            mReadView.setBottomHeight(bottom);
        }
    }

    public interface OnGuideAnimFinishListener {
        void onGuideAnimFinish();
    }

    private OnGuideAnimFinishListener onGuideAnimFinishListener;

    public void setOnGuideAnimFinishListener(OnGuideAnimFinishListener onGuideAnimFinishListener) {
        this.onGuideAnimFinishListener = onGuideAnimFinishListener;
    }

    @Override
    public void onGuideAnimFinish() {
        // The finish is forwarded only when an owner has registered a listener.
        if (onGuideAnimFinishListener != null) {
            onGuideAnimFinishListener.onGuideAnimFinish();
        }
    }

    public void stopReadVoice() {
        if (mReadView != null) {
            mReadView.stopVoice();
        }

    }

    public void setReadMusicListener(ReadView.ReadMusicListener readMusicListener) {
        this.readMusicListener = readMusicListener;
    }
}
