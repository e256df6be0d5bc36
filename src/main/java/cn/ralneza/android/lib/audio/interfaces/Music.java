package cn.ralneza.android.lib.audio.interfaces;

/**
 * A player for a longer track: background music, entrance audio, prompts and result effects.
 */
public interface Music {

    interface OnCompletionListener {
        /**
         * Called at the natural end of the track (not when looping), and when it cannot be played.
         */
        void onCompletion(Music music);
    }

    /**
     * Starts the track, from the beginning when it has completed or was stopped.
     */
    void play();

    /**
     * Switches to the given track and starts it.
     */
    void play(String url);

    void setLooping(boolean looping);

    void setVolume(float volume);

    /**
     * Stops playback; safe in any state, also after completion.
     */
    void stop();

    /**
     * Frees the player; safe in any state and more than once. A disposed music plays no more.
     */
    void dispose();

    void setOnCompletionListener(OnCompletionListener listener);
}
