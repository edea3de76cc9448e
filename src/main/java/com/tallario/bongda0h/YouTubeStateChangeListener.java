/*
 * Reacts to the YouTube player's state changes at only one point, the start of playback; every
 * other player event is left empty on purpose.
 */
package com.tallario.bongda0h;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * Once the video starts playing, the cover over the player is hidden on the UI thread.
 */
class YouTubeStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {
    final YouTubeInitListener initListener;

    YouTubeStateChangeListener(YouTubeInitListener youTubeInitListener) {
        this.initListener = youTubeInitListener;
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded(String videoId) {
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
        // The runnable is handed this listener and is run on the UI thread of the activity held by
        // initListener, so that activity must be set before the video starts.
        initListener.activity.runOnUiThread(new YouTubeHideControlsRunnable(this));
    }

    @Override
    public void onVideoEnded() {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
    }
}
