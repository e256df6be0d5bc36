/*
 * Drives one MediaPlayer through the state machine held in mState (idle, preparing, playing,
 * paused, completed, error) and mirrors that state on the inflated controls. The caller builds an
 * instance with Builder, calls init() with an activity to inflate the views into the builder's
 * container, then calls startPlay() for each URL and onPause, onResume and onDestroy from the
 * screen's lifecycle. The TextureView's surface and the player are created independently and
 * joined whenever both exist. Each event calls the builder's listener without a null check, so the
 * listener must be set before playback.
 */
package com.braronix.commonres.widget.video;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.braronix.commonres.R;
import com.braronix.commonres.widget.video.seekbar.ISeekBarMarkView;
import com.braronix.commonres.widget.video.seekbar.SeekBarMarkView;
import com.braronix.commonsdk.video.VideoPlayerStatusListener;

import java.io.IOException;
import java.util.List;

/**
 * Plays a video with MediaPlayer on a TextureView inside the given container, under a top bar (back, skip)
 * and above a bottom bar (play/pause, seek bar with question marks). Start, progress, pause, end and
 * error go to the {@link VideoPlayerStatusListener}; progress is polled on the main thread while playing.
 */
public class VideoPlayerUtil {
    /**
     * Delay in ms between two progress polls while playing.
     */
    private static final long PROGRESS_INTERVAL = 500;
    /** Screen type that shows the whole picture; the other types fill the container. */
    private static final int SCREEN_FIT = 1;

    /**
     * The value in mState; seekTime, onPause, onResume, the play button and the poller all branch
     * on it.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETED = 4;
    private static final int STATE_ERROR = 5;

    private Builder mBuilder;
    /**
     * Bound to the main looper, so progress polling and the view updates it makes run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single fixed Runnable lets removeCallbacks cancel a pending poll before a new one is
     * posted, so at most one poll waits in the queue.
     */
    private final Runnable mProgressTask = this::reportProgress;

    private MediaPlayer mMediaPlayer;
    /**
     * Wraps the TextureView's texture and lives from onSurfaceTextureAvailable until the texture
     * is destroyed or onDestroy runs, independent of any player.
     */
    private Surface mSurface;
    private String mUrl;
    private int mState = STATE_IDLE;
    /** onPause came while preparing: stay paused once prepared. */
    private boolean mPauseOnPrepared;
    /** videoStart is reported once per URL. */
    private boolean mStarted;
    /**
     * Latest buffered percent (0 to 100) from the player, used for the secondary progress and
     * passed on with each progress report.
     */
    private int mBufferPercent;
    /**
     * True while the user drags the seek bar, so polling does not move the thumb under the finger.
     */
    private boolean mTracking;
    private int mScreenType = SCREEN_FIT;
    /**
     * Video size from the player; it stays 0 until known, and applyScale leaves the picture
     * stretched while either value is 0.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private TextureView mTextureView;
    private View mTopBar;
    private View mBackView;
    private View mSkipView;
    private View mBottomBar;
    private TextView mPlayView;
    private SeekBarMarkView mSeekBarMarkView;
    /**
     * Whether the top and bottom bars are shown; a tap on the picture toggles it.
     */
    private boolean mControlsShown = true;

    public static Builder builder() {
        return new Builder();
    }

    private VideoPlayerUtil(Builder builder) {
        mBuilder = builder;
    }

    /** Puts the player's views into the builder's container. */
    public VideoPlayerUtil init(FragmentActivity activity) {
        FrameLayout container = mBuilder.videoView;
        // attachToRoot true adds the inflated views to the container itself, so the lookups below
        // search the container.
        LayoutInflater.from(activity).inflate(R.layout.public_layout_video_player, container, true);
        mTextureView = container.findViewById(R.id.public_video_texture);
        mTopBar = container.findViewById(R.id.public_video_top_bar);
        mBackView = container.findViewById(R.id.public_video_back);
        mSkipView = container.findViewById(R.id.public_video_skip);
        mBottomBar = container.findViewById(R.id.public_video_bottom_bar);
        mPlayView = container.findViewById(R.id.public_video_play);
        mSeekBarMarkView = container.findViewById(R.id.public_video_seek_bar);

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                // If startPlay has already created a player, it gets the surface now; otherwise
                // startPlay attaches the surface later.
                mSurface = new Surface(texture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                // The player is detached before the surface is released, so it stops drawing into
                // it; returning true lets the TextureView release the texture.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                releaseSurface();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
        // Rescales after every layout pass, because the matrix depends on the view's size.
        mTextureView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> applyScale());
        // A tap on the picture shows or hides the controls.
        mTextureView.setOnClickListener(v -> {
            if (mControlsShown) {
                hideUIView();
            } else {
                showUIView();
            }
        });
        mPlayView.setOnClickListener(v -> {
            // Any state other than playing counts as a request to resume; onResume acts only while
            // paused or preparing, so a tap after completion or an error does nothing.
            if (mState == STATE_PLAYING) {
                onPause();
            } else {
                onResume();
            }
        });
        mSeekBarMarkView.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent once, on release, not for each drag step; seekTime drops it if
                // the video is not prepared.
                mTracking = false;
                seekTime(seekBar.getProgress());
            }
        });
        // Needs the views found above, so the builder's options can only be applied after
        // inflation.
        videoBuilder(mBuilder);
        return this;
    }

    public Builder getCommonBuilder() {
        return mBuilder;
    }

    /** Applies the builder's options to the views. */
    public void videoBuilder(Builder builder) {
        // Swapping the builder also swaps the listener and the top-bar and ratio options for later
        // events; the container is not read again, so the views stay where init put them.
        mBuilder = builder;
        mTopBar.setVisibility(builder.showTopBar ? View.VISIBLE : View.GONE);
        mSkipView.setVisibility(builder.showSkip ? View.VISIBLE : View.GONE);
        applyScale();
    }

    public void setBack(boolean show) {
        mBackView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBackListener(View.OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setSkipOnclick(View.OnClickListener listener) {
        mSkipView.setOnClickListener(listener);
    }

    public void setScreen(int screenType) {
        mScreenType = screenType;
        applyScale();
    }

    public ISeekBarMarkView getISeekBarMarkView() {
        return mSeekBarMarkView;
    }

    public void startPlay(String url) {
        // Releasing first drops any earlier player, stops polling and resets the state and video
        // size, so one instance plays one URL at a time.
        releasePlayer();
        mUrl = url;
        mStarted = false;
        mPauseOnPrepared = false;
        mBufferPercent = 0;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // A pause that came while preparing wins: the player stays unstarted and the state
            // becomes paused, so onResume can start it later.
            if (mPauseOnPrepared) {
                mState = STATE_PAUSED;
                updatePlayView();
            } else {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            mState = STATE_COMPLETED;
            mHandler.removeCallbacks(mProgressTask);
            updatePlayView();
            // mUrl is read when the event fires; startPlay releases the old player before
            // replacing it, so the URL belongs to this player.
            mBuilder.listener.videoEnd(mUrl);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail(what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener afterwards.
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> mBufferPercent = percent);
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            applyScale();
        });
        // The surface may not exist yet; onSurfaceTextureAvailable attaches it once it does.
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        try {
            player.setDataSource(url);
            // The state becomes preparing before prepareAsync; a failure in setDataSource or
            // prepareAsync goes straight to the error state, with the exception as the code.
            mState = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    /** Moves playback to ms once the video is prepared. */
    public void seekTime(long ms) {
        // Seeking is sent only in states where the player is prepared; while idle, preparing or
        // after an error, the call is dropped. The thumb is moved at once rather than waiting for
        // the next poll.
        if (mState == STATE_PLAYING || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            mMediaPlayer.seekTo((int) ms);
            mSeekBarMarkView.getSeekBar().setProgress((int) ms);
        }
    }

    /**
     * True while a video is held paused (also when a pause came during preparation). Callers keep this
     * before pausing and resume afterwards only when it was false, i.e. the video was playing.
     */
    public boolean isInPlayingState() {
        // For example, onPause during preparation sets mPauseOnPrepared, so this returns true
        // before the video has ever played.
        return mState == STATE_PAUSED || (mState == STATE_PREPARING && mPauseOnPrepared);
    }

    public void hideUIView() {
        mControlsShown = false;
        mTopBar.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
    }

    /** The track overlay is not part of this player, so there is nothing to dismiss. */
    public void dismissJojoTrackView() {
    }

    /** Resumes a paused video (the screen's onResume and "go on playing"). */
    public void onResume() {
        if (mState == STATE_PAUSED) {
            start();
        } else if (mState == STATE_PREPARING) {
            // Cancels a pause requested during preparation, so the prepared listener starts
            // playback.
            mPauseOnPrepared = false;
        }
    }

    /** Pauses playback (the screen's onPause and any other pause). */
    public void onPause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mState = STATE_PAUSED;
            mHandler.removeCallbacks(mProgressTask);
            updatePlayView();
            mBuilder.listener.videoPause(mUrl);
        } else if (mState == STATE_PREPARING) {
            // Nothing can be paused yet, so the flag makes the prepared listener leave the video
            // paused.
            mPauseOnPrepared = true;
        }
    }

    /**
     * Afterwards mMediaPlayer is null and the state is idle, so seekTime, onPause and onResume do
     * nothing until the next startPlay.
     */
    public void onDestroy() {
        releasePlayer();
        releaseSurface();
    }

    private void start() {
        mMediaPlayer.start();
        mState = STATE_PLAYING;
        updatePlayView();
        // videoStart goes out only on the first start after startPlay; resuming from a pause does
        // not repeat it.
        if (!mStarted) {
            mStarted = true;
            mBuilder.listener.videoStart(mUrl);
        }
        // Removing before posting keeps a resume from leaving two polling chains running.
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    private void reportProgress() {
        if (mState != STATE_PLAYING) {
            return;
        }
        int position = mMediaPlayer.getCurrentPosition();
        int duration = mMediaPlayer.getDuration();
        SeekBar seekBar = mSeekBarMarkView.getSeekBar();
        // The max is set on every poll, in ms like the position, since the duration comes from the
        // player only once it is prepared.
        seekBar.setMax(duration);
        if (!mTracking) {
            seekBar.setProgress(position);
        }
        // The division comes first: e.g. a duration of 12345 ms with 40% buffered gives 123 * 40 =
        // 4920, not 4938.
        seekBar.setSecondaryProgress(duration / 100 * mBufferPercent);
        // Percent played, worked out in long so position * 100 cannot overflow an int; e.g. 30000
        // of 120000 ms gives 25, and a duration of 0 or less gives 0.
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        mBuilder.listener.videoProgress(progress, mBufferPercent, position, duration);
        // The listener may have paused or released the player.
        if (mState == STATE_PLAYING) {
            mHandler.removeCallbacks(mProgressTask);
            mHandler.postDelayed(mProgressTask, PROGRESS_INTERVAL);
        }
    }

    /**
     * The codes are either the player's what/extra pair or the caught exception, passed on as
     * varargs.
     */
    private void fail(Object... codes) {
        mState = STATE_ERROR;
        mHandler.removeCallbacks(mProgressTask);
        updatePlayView();
        mBuilder.listener.videoError(mUrl, codes);
    }

    private void showUIView() {
        mControlsShown = true;
        // The top bar comes back only if the builder asks for it, so toggling the controls never
        // shows a bar the options turned off.
        mTopBar.setVisibility(mBuilder.showTopBar ? View.VISIBLE : View.GONE);
        mBottomBar.setVisibility(View.VISIBLE);
    }

    private void updatePlayView() {
        // The label names the action a tap will take: the pause label while playing, the play
        // label in every other state.
        mPlayView.setText(mState == STATE_PLAYING ? "暂停" : "播放");
    }

    /**
     * With screenRatio the picture keeps its aspect ratio: screen type 1 shows all of it, other types
     * fill the container and crop the rest. Without it the picture is stretched to the container.
     */
    private void applyScale() {
        if (mTextureView == null) {
            return;
        }
        int viewWidth = mTextureView.getWidth();
        int viewHeight = mTextureView.getHeight();
        Matrix matrix = new Matrix();
        // The TextureView stretches the video to the view, so the matrix corrects each axis. E.g.
        // a 1000x500 view and a 1920x1080 video give scaleX 0.521 and scaleY 0.463. Fit picks
        // 0.463, so x is scaled by 0.889 about the centre, leaving bars at the left and right.
        // Fill picks 0.521 and scales y by 1.125, cropping the top and bottom. An identity matrix
        // leaves the stretch.
        if (mBuilder.screenRatio && viewWidth > 0 && viewHeight > 0 && mVideoWidth > 0 && mVideoHeight > 0) {
            float scaleX = viewWidth / (float) mVideoWidth;
            float scaleY = viewHeight / (float) mVideoHeight;
            float scale = mScreenType == SCREEN_FIT ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
            matrix.setScale(scale / scaleX, scale / scaleY, viewWidth / 2f, viewHeight / 2f);
        }
        mTextureView.setTransform(matrix);
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Going back to idle with a zero size makes later seek, pause and resume calls do nothing
        // and keeps applyScale from using the old video's size.
        mState = STATE_IDLE;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    private void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Player options. Layout type, track, camera type and VOD paths are kept as settings: this player has
     * no layout variants, track overlay, camera preview or alternative sources.
     */
    public static class Builder {
        /**
         * Gets every playback event; it is called without a null check.
         */
        private VideoPlayerStatusListener listener;
        private FrameLayout videoView;
        /**
         * showUIView reads this again each time the controls come back, not only when the builder
         * is applied.
         */
        private boolean showTopBar;
        /**
         * When false the picture is stretched to the container whatever the screen type.
         */
        private boolean screenRatio;
        private boolean showSkip;
        private int layoutType;
        private boolean showTrack;
        private int cameraType;
        private List<VideoVodPath> vodPaths;

        public Builder setListener(VideoPlayerStatusListener listener) {
            this.listener = listener;
            return this;
        }

        /** The container the player's views go into. */
        public Builder setVideoView(FrameLayout videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder setShowTopBar(boolean showTopBar) {
            this.showTopBar = showTopBar;
            return this;
        }

        public Builder setScreenRatio(boolean screenRatio) {
            this.screenRatio = screenRatio;
            return this;
        }

        public Builder showSkip(boolean showSkip) {
            this.showSkip = showSkip;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public Builder showTrack(boolean showTrack) {
            this.showTrack = showTrack;
            return this;
        }

        public Builder showCameraType(int cameraType) {
            this.cameraType = cameraType;
            return this;
        }

        public Builder setVodPaths(List<VideoVodPath> vodPaths) {
            this.vodPaths = vodPaths;
            return this;
        }

        public VideoPlayerUtil build() {
            return new VideoPlayerUtil(this);
        }
    }
}
