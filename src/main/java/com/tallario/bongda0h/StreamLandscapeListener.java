/*
 * Requests landscape orientation for StreamLiveActivity on click. Any exception from the request
 * is swallowed, leaving the orientation as it was.
 */
package com.tallario.bongda0h;

import android.content.pm.ActivityInfo;
import android.view.View;

class StreamLandscapeListener implements View.OnClickListener {
    final StreamLiveActivity activity;

    StreamLandscapeListener(StreamLiveActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception ignored) {
        }
    }
}
