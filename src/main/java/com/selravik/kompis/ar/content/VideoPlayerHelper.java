/*
 * Wraps one MediaPlayer at a time for a video URL and tracks its state in mCurrentState, which
 * both the public methods and the MediaPlayer callbacks update. load releases any earlier player,
 * then prepares the new one asynchronously. Until onPrepared moves the state to READY, play and
 * seekTo only store the wanted start and position, and onPrepared applies them. Full-screen
 * playback pauses the in-app player and hands the URL to another app through an ACTION_VIEW
 * intent. unload releases the player and goes back to NOT_READY.
 */
package com.selravik.kompis.ar.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import timber.log.Timber;

/**
 * Plays the video of one AR trigger with a {@link MediaPlayer}, or full screen in the device's
 * video player.
 */
public class VideoPlayerHelper implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public enum MEDIA_STATE {
        REACHED_END,
        PAUSED,
        STOPPED,
        PLAYING,
        READY,
        NOT_READY,
        ERROR
    }

    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private String mMovieUrl;
    /**
     * Volatile so that getStatus, which takes no lock, sees writes made by the synchronized
     * methods and the callbacks.
     */
    private volatile MEDIA_STATE mCurrentState = MEDIA_STATE.NOT_READY;
    private boolean mPlayWhenReady;
    private int mSeekPositionWhenReady;

    public VideoPlayerHelper(final Context context) {
        // The application context keeps the helper from holding an Activity, which is also why
        // play must add FLAG_ACTIVITY_NEW_TASK.
        mContext = context.getApplicationContext();
    }

    public synchronized boolean load(final String url, final boolean playImmediately, final int seekPosition) {
        unload();
        mMovieUrl = url;
        mPlayWhenReady = playImmediately;
        mSeekPositionWhenReady = seekPosition;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(url));
            // Returns at once, so true means only that preparation began; onPrepared or onError
            // reports the outcome later.
            mMediaPlayer.prepareAsync();
            return true;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Timber.e(e, "Unable to load video: %s", url);
            mCurrentState = MEDIA_STATE.ERROR;
            return false;
        }
    }

    public synchronized void unload() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCurrentState = MEDIA_STATE.NOT_READY;
    }

    public MEDIA_STATE getStatus() {
        return mCurrentState;
    }

    /**
     * A loaded http(s) or file video can always be handed to the device's player.
     */
    public boolean isPlayableFullscreen() {
        return mMovieUrl != null && mCurrentState != MEDIA_STATE.ERROR;
    }

    public synchronized boolean play(final boolean fullscreen, final int seekPosition) {
        if (fullscreen) {
            pause();
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(mMovieUrl), "video/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "No video player for %s", mMovieUrl);
                return false;
            }
        }
        // NOT_READY and ERROR both mean there is no usable player; in ERROR no onPrepared follows,
        // and a later load replaces the stored request with its own arguments.
        if (mMediaPlayer == null || mCurrentState == MEDIA_STATE.NOT_READY || mCurrentState == MEDIA_STATE.ERROR) {
            // Starts once the player is prepared.
            mPlayWhenReady = true;
            mSeekPositionWhenReady = seekPosition;
            return false;
        }
        // A negative position means play from where the player already is.
        if (seekPosition >= 0) {
            mMediaPlayer.seekTo(seekPosition);
        }
        mMediaPlayer.start();
        mCurrentState = MEDIA_STATE.PLAYING;
        return true;
    }

    public synchronized void pause() {
        if (mMediaPlayer != null && mCurrentState == MEDIA_STATE.PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = MEDIA_STATE.PAUSED;
        }
    }

    public synchronized int getCurrentPosition() {
        if (mMediaPlayer == null || mCurrentState == MEDIA_STATE.NOT_READY || mCurrentState == MEDIA_STATE.ERROR) {
            return 0;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    public synchronized boolean seekTo(final int position) {
        if (mMediaPlayer == null || mCurrentState == MEDIA_STATE.NOT_READY || mCurrentState == MEDIA_STATE.ERROR) {
            mSeekPositionWhenReady = position;
            return false;
        }
        mMediaPlayer.seekTo(position);
        return true;
    }

    /**
     * Played share of the video, 0 to 100.
     */
    public synchronized int getPlaybackPercentage() {
        if (mMediaPlayer == null || mCurrentState == MEDIA_STATE.NOT_READY || mCurrentState == MEDIA_STATE.ERROR) {
            return 0;
        }
        final int duration = mMediaPlayer.getDuration();
        // The 100L keeps the product in long arithmetic, because 100 times a position above about
        // 21.5 million ms would overflow int. For example, position 45,000 of duration 180,000
        // gives 4,500,000 / 180,000 = 25. A duration of 0 or below, such as the -1 MediaPlayer
        // gives when none is known, yields 0.
        return duration > 0 ? (int) (100L * mMediaPlayer.getCurrentPosition() / duration) : 0;
    }

    @Override
    public synchronized void onPrepared(final MediaPlayer mediaPlayer) {
        mCurrentState = MEDIA_STATE.READY;
        // Only a positive saved position is applied; 0 or less leaves the player where it was
        // prepared.
        if (mSeekPositionWhenReady > 0) {
            mediaPlayer.seekTo(mSeekPositionWhenReady);
        }
        if (mPlayWhenReady) {
            mediaPlayer.start();
            mCurrentState = MEDIA_STATE.PLAYING;
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        mCurrentState = MEDIA_STATE.REACHED_END;
    }

    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        Timber.e("Video error %d, %d: %s", what, extra, mMovieUrl);
        mCurrentState = MEDIA_STATE.ERROR;
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion and the state stays ERROR.
        return true;
    }
}
