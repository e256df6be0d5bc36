/*
 * Plays a right or wrong sound effect for one question as a step in a step queue, and finishes the
 * step when the sound ends. run looks up the question's answer result and creates a Music only if
 * none is held. It then starts playback with this step as the completion listener. onCompletion
 * marks the step finished and releases the sound, while setFinish and clean stop or dispose any
 * Music still held.
 */
package com.braronix.app_step_2_play.mvp.step;

import android.util.ArrayMap;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

import com.braronix.app_step_2_play.R;
import com.braronix.common.studylib.step.BaseStep;
import com.braronix.common.studylib.step.StepQueue;
import com.braronix.study_service.bean.AnswerResult;
import com.braronix.study_service.bean.Play2ConfigInfo;

/**
 * 播放语音
 */
public class AnswerResultAudioPlayerStep extends BaseStep implements Music.OnCompletionListener {

    private Play2ConfigInfo.QuestionInfo questionInfo;
    private ArrayMap<Integer, AnswerResult> results;
    private Music music;

    public AnswerResultAudioPlayerStep(Play2ConfigInfo.QuestionInfo questionInfo, ArrayMap<Integer, AnswerResult> results) {
        this.questionInfo = questionInfo;
        this.results = results;
    }

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        // An isCorrect of 1 counts as right and any other value plays the error sound; the results
        // map needs an entry under this question's id, or getIsCorrect is called on null.
        boolean isRight = results.get(questionInfo.getQuestion_id()).getIsCorrect() == 1;
        if (music == null) {
            music = TinyAudio.INSTANCE.newMusic(isRight ? R.raw.all_effect_right : R.raw.all_effect_error);
        }
        music.setOnCompletionListener(this);
        music.play();
    }

    @Override
    public void onCompletion(Music music) {
        setFinish(true);
        if(this.music != null) {
            this.music.dispose();
            this.music = null;
        }
    }

    @Override
    public void setFinish(boolean finish) {
        super.setFinish(finish);
        if(music != null) {
            music.stop();
        }
    }

    @Override
    public void clean() {
        super.clean();
        if(music != null) {
            music.dispose();
        }
    }
}
