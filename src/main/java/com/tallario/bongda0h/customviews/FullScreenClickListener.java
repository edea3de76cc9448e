/*
 * Forwards clicks on the full-screen button to the controller's listener, which is read at click
 * time; with no listener set, the click is ignored.
 */
package com.tallario.bongda0h.customviews;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {
    final FullScreenMediaController controller;

    FullScreenClickListener(FullScreenMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.listener != null) {
            controller.listener.onFullScreenClick();
        }
    }
}
