/*
 * Receives the full-screen click from the FullScreenMediaController installed by
 * MPlayerPreparedListener, and toggles the orientation of that listener's MPlayerActivity.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.customviews.FullScreenListener;

class MPlayerControllerListener implements FullScreenListener {
    final MPlayerPreparedListener playerListener;

    MPlayerControllerListener(MPlayerPreparedListener mPlayerPreparedListener) {
        this.playerListener = mPlayerPreparedListener;
    }

    @Override
    public void onFullScreenClick() {
        this.playerListener.activity.toggleOrientation();
    }
}
