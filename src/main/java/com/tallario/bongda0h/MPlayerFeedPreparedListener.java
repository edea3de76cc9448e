/*
 * When MPlayerActivityFeed's video is prepared, hides the progress bar, starts playback and
 * attaches a standard MediaController.
 */
package com.tallario.bongda0h;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

class MPlayerFeedPreparedListener implements MediaPlayer.OnPreparedListener {
    final MPlayerActivityFeed activity;

    MPlayerFeedPreparedListener(MPlayerActivityFeed mPlayerActivityFeed) {
        this.activity = mPlayerActivityFeed;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.videoView.start();
        // The controller is created only after preparation and is then anchored to the video view,
        // so its bar is positioned over that view.
        MediaController mediaController = new MediaController(this.activity);
        this.activity.videoView.setMediaController(mediaController);
        mediaController.setAnchorView(this.activity.videoView);
    }
}
