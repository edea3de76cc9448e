/*
 * Hides MPlayerActivity's black overlay, reaching the activity through the state-change listener
 * and the init listener it was created from.
 */
package com.tallario.bongda0h;

import android.view.View;

class YouTubeHideControlsRunnable implements Runnable {
    final YouTubeStateChangeListener stateListener;

    YouTubeHideControlsRunnable(YouTubeStateChangeListener youTubeStateChangeListener) {
        this.stateListener = youTubeStateChangeListener;
    }

    @Override
    public void run() {
        this.stateListener.initListener.activity.blackOverlay.setVisibility(View.GONE);
    }
}
