/*
 * Starts playback in MPlayerActivity once the video is prepared, and installs a fresh
 * FullScreenMediaController whose full-screen button toggles the orientation.
 */
package com.tallario.bongda0h;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.tallario.bongda0h.customviews.FullScreenMediaController;

class MPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final MPlayerActivity activity;

    MPlayerPreparedListener(MPlayerActivity mPlayerActivity) {
        this.activity = mPlayerActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.videoView.start();
        // Each preparation replaces the previous controller, so every video loaded through
        // loadContent gets a controller bound to this listener.
        this.activity.mediaController = null;
        this.activity.mediaController = new FullScreenMediaController(this.activity);
        this.activity.mediaController.setListener(new MPlayerControllerListener(this));
        this.activity.videoView.setMediaController(this.activity.mediaController);
        this.activity.mediaController.setAnchorView(this.activity.videoView);
        // The overlay is removed 150 ms later through a Handler on the current thread's looper, so
        // the started video has a moment to draw before the overlay disappears.
        new Handler().postDelayed(new MPlayerHideControlsRunnable(this), 150);
    }
}
