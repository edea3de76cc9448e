/*
 * Once the stream is prepared, hides the progress bar, starts playback and cancels connectTimer,
 * so StreamTimeoutTask stops counting toward a server switch.
 */
package com.tallario.bongda0h;

import android.media.MediaPlayer;
import android.view.View;

class StreamPreparedListener implements MediaPlayer.OnPreparedListener {
    final StreamLiveActivity activity;

    StreamPreparedListener(StreamLiveActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.progressBar.setVisibility(View.GONE);
        activity.videoView.start();
        if (activity.connectTimer != null) activity.connectTimer.cancel();
    }
}
