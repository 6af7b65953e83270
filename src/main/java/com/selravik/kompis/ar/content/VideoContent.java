/*
 * Holds the state of one video shown on a tracked target: its source URL, trigger name, a player
 * helper set later, the pose matrix, texture coordinates, a saved seek position and when tracking
 * was lost. Every playback method forwards to the helper and does nothing, or returns false or 0,
 * while no helper is set, so setVideoPlayerHelper must come first. The saved seek position links
 * the calls: saveSeekPosition and setSeekPosition store it, and loadVideo and play start from it.
 */
package com.selravik.kompis.ar.content;

import com.vuforia.Matrix44F;

public class VideoContent {

    private final String mMovieUrl;
    private final String mTriggerName;

    private VideoPlayerHelper mVideoPlayerHelper;
    /**
     * Texture coordinates for the four quad corners as u,v pairs (0,0), (1,0), (1,1), (0,1); the
     * getter hands out this same array, so changes by callers show up here.
     */
    private final float[] mVideoQuadTextureCoordsTransformed = {0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f,
            0.0f, 1.0f,};
    private boolean mLoadRequested;
    private Matrix44F mModelViewMatrix;
    private int mSeekPosition = 0;
    private boolean mShouldPlayImmediately;
    /**
     * -1 means no loss time has been recorded yet.
     */
    private long mLostTrackingSince = -1;

    public VideoContent(String movieUrl, String triggerName) {
        mMovieUrl = movieUrl;
        mTriggerName = triggerName;
    }

    boolean isPlaying() {
        return mVideoPlayerHelper != null && mVideoPlayerHelper.getStatus() == VideoPlayerHelper
                .MEDIA_STATE.PLAYING;
    }

    public int getPlaybackPercentage() {
        if (mVideoPlayerHelper == null) {
            return 0;
        }
        return mVideoPlayerHelper.getPlaybackPercentage();
    }

    /**
     * Passes the stored seek position rather than the player's live one, so it should be refreshed
     * with saveSeekPosition after a pause.
     */
    void play(boolean fullscreen) {
        if (mVideoPlayerHelper != null) {
            mVideoPlayerHelper.play(fullscreen, mSeekPosition);
        }
    }

    boolean isPlayable() {
        if (mVideoPlayerHelper == null) {
            return false;
        }
        // Paused, ready, stopped, playback complete and playing videos
        // are all considered to be playable
        VideoPlayerHelper.MEDIA_STATE currentStatus = mVideoPlayerHelper.getStatus();
        return currentStatus == VideoPlayerHelper.MEDIA_STATE.PAUSED
                || currentStatus == VideoPlayerHelper.MEDIA_STATE.READY
                || currentStatus == VideoPlayerHelper.MEDIA_STATE.STOPPED
                || currentStatus == VideoPlayerHelper.MEDIA_STATE.REACHED_END
                || currentStatus == VideoPlayerHelper.MEDIA_STATE.PLAYING;
    }

    boolean isPlayableFullScreen() {
        return mVideoPlayerHelper != null && mVideoPlayerHelper.isPlayableFullscreen();
    }

    /**
     * Without a helper the previous position is kept.
     */
    void saveSeekPosition() {
        if (mVideoPlayerHelper == null) {
            return;
        }
        mSeekPosition = mVideoPlayerHelper.getCurrentPosition();
    }

    /**
     * Stores the position even with no helper, so a later loadVideo or play still uses it.
     */
    void setSeekPosition(int pos) {
        mSeekPosition = pos;
        if (mVideoPlayerHelper != null) {
            mVideoPlayerHelper.seekTo(mSeekPosition);
        }
    }

    void loadVideo() {
        if (mVideoPlayerHelper == null) {
            return;
        }
        mVideoPlayerHelper.load(mMovieUrl, mShouldPlayImmediately, mSeekPosition);
        // The request flag is cleared only when a helper exists, so a request made before one is
        // attached stays pending.
        mLoadRequested = false;
    }

    long getLostTrackingSince() {
        return mLostTrackingSince;
    }

    Matrix44F getModelViewMatrix() {
        return mModelViewMatrix;
    }

    String getMovieUrl() {
        return mMovieUrl;
    }

    public String getTriggerName() {
        return mTriggerName;
    }

    VideoPlayerHelper getVideoPlayerHelper() {
        return mVideoPlayerHelper;
    }

    float[] getVideoQuadTextureCoordsTransformed() {
        return mVideoQuadTextureCoordsTransformed;
    }

    boolean isLoadRequested() {
        return mLoadRequested;
    }

    public void setLoadRequested(boolean mLoadRequested) {
        this.mLoadRequested = mLoadRequested;
    }

    void setLostTrackingSince(long lostTrackingSince) {
        mLostTrackingSince = lostTrackingSince;
    }

    void setModelViewMatrix(Matrix44F modelViewMatrix) {
        mModelViewMatrix = modelViewMatrix;
    }

    void setShouldPlayImmediately(boolean shouldPlayImmediately) {
        mShouldPlayImmediately = shouldPlayImmediately;
    }

    public void setVideoPlayerHelper(VideoPlayerHelper videoPlayerHelper) {
        mVideoPlayerHelper = videoPlayerHelper;
    }
}
