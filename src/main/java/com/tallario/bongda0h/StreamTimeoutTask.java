package com.tallario.bongda0h;

import java.util.TimerTask;

/**
 * Counts timer ticks while the stream has not started playing.
 */
class StreamTimeoutTask extends TimerTask {
    final StreamLiveActivity activity;

    StreamTimeoutTask(StreamLiveActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void run() {
        // After more than 15 ticks without playback, move on to the next server
        if (activity.waitCount > 15) {
            // The switch runs on the UI thread because it touches views. waitCount stays above 15
            // until that runnable resets it.
            if (activity.serverIndex < activity.streamList.size()) activity.runOnUiThread(
                    new StreamTimeoutRunnable(this));
        } else activity.waitCount++;
    }
}
