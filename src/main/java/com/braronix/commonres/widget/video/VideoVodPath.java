package com.braronix.commonres.widget.video;

/**
 * One alternative VOD source of the lesson video, kept in the config's live_video_vod list.
 * Nothing in the program reads its fields.
 */
public class VideoVodPath {
}
