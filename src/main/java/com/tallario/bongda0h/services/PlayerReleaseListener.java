/*
 * Releases each MediaPlayer it is attached to when playback completes, freeing the finished
 * player.
 */
package com.tallario.bongda0h.services;

import android.media.MediaPlayer;

class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    final LiveMatchesTask host;

    PlayerReleaseListener(LiveMatchesTask host) {
        this.host = host;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
