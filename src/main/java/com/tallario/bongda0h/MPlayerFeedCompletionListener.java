/*
 * Completion listener for MPlayerActivityFeed's player. onCompletion is empty, so nothing happens
 * here when playback finishes.
 */
package com.tallario.bongda0h;

import android.media.MediaPlayer;

class MPlayerFeedCompletionListener implements MediaPlayer.OnCompletionListener {
    final MPlayerActivityFeed activity;

    MPlayerFeedCompletionListener(MPlayerActivityFeed mPlayerActivityFeed) {
        this.activity = mPlayerActivityFeed;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
