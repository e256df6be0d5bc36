package com.braronix.commonsdk.video;

/**
 * Playback events of a video player. The events with a String get the played URL; videoError also gets
 * the player's error codes (what, extra).
 */
public interface VideoPlayerStatusListener {

    void videoStart(String url, Object... objects);

    /**
     * Reported about every 500 ms while playing: progress and secProgress (buffered) in % of the
     * duration, currentPosition and duration in ms.
     */
    void videoProgress(int progress, int secProgress, int currentPosition, int duration);

    void videoEnd(String url, Object... objects);

    void videoError(String url, Object... objects);

    void videoPause(String url, Object... objects);
}
