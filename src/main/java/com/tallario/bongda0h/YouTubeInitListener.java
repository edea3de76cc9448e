/*
 * Connects a YouTube player to MPlayerActivity once initialization succeeds. It loads the stored
 * video id, keeps the player in activity.youTubePlayer and attaches full-screen and state-change
 * listeners, both of which reach the activity through this object. A failed initialization is
 * ignored.
 */
package com.tallario.bongda0h;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;

class YouTubeInitListener implements OnInitializedListener {
    final MPlayerActivity activity;
    final String videoId;

    YouTubeInitListener(MPlayerActivity mPlayerActivity, String video) {
        this.activity = mPlayerActivity;
        this.videoId = video;
    }

    @Override
    public void onInitializationFailure(Provider arg0, YouTubeInitializationResult arg1) {

    }

    @Override
    public void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.loadVideo(videoId);
        this.activity.youTubePlayer = player;
        player.setOnFullscreenListener(new YouTubeFullscreenListener(this));
        player.setPlayerStateChangeListener(new YouTubeStateChangeListener(this));
    }
}
