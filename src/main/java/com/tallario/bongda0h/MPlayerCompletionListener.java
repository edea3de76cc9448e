/*
 * Completion listener for MPlayerActivity's player. Its onCompletion body is empty, so reaching
 * the end of a video triggers nothing here.
 */
package com.tallario.bongda0h;

import android.media.MediaPlayer;

class MPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final MPlayerActivity activity;

    MPlayerCompletionListener(MPlayerActivity mPlayerActivity) {
        this.activity = mPlayerActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
