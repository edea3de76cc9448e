/*
 * Task posted with a delay by MPlayerPreparedListener. It removes MPlayerActivity's black overlay
 * after playback has started.
 */
package com.tallario.bongda0h;

import android.view.View;

class MPlayerHideControlsRunnable implements Runnable {
    final MPlayerPreparedListener playerListener;

    MPlayerHideControlsRunnable(MPlayerPreparedListener mPlayerPreparedListener) {
        this.playerListener = mPlayerPreparedListener;
    }

    @Override
    public void run() {
        this.playerListener.activity.blackOverlay.setVisibility(View.GONE);
    }
}
