package com.braronix.common.studylib.step;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

/**
 * Plays one audio and finishes when it ends; a finish from outside (a seek) stops the audio.
 */
public class AudioPlayerStep extends BaseStep implements Music.OnCompletionListener {

    public interface AudioPlayerStepListener {
        /**
         * Called when playback starts, with the object given to {@link #setData(Object)}.
         */
        void OnAudioPlayerStepListener(Object data);
    }

    private String url;
    private Object data;
    private AudioPlayerStepListener listener;
    private Music music;

    public AudioPlayerStep(String url) {
        this.url = url;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setListener(AudioPlayerStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(StepQueue queue) {
        super.run(queue);
        releaseMusic();
        music = TinyAudio.INSTANCE.newMusic(url);
        music.setOnCompletionListener(this);
        music.play();
        if (listener != null) {
            listener.OnAudioPlayerStepListener(data);
        }
    }

    @Override
    public void onCompletion(Music music) {
        setFinish(true);
    }

    @Override
    public void setFinish(boolean finish) {
        // The audio is released before the queue moves on, so two prompts never overlap.
        if (finish) {
            releaseMusic();
        }
        super.setFinish(finish);
    }

    @Override
    public void clean() {
        super.clean();
        releaseMusic();
    }

    private void releaseMusic() {
        if (music != null) {
            music.dispose();
            music = null;
        }
    }
}
