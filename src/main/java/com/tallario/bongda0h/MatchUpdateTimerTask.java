/*
 * Timer task that posts an UpdateScoreRunnable to the activity's UI thread on each tick; activity
 * must be set before the first run.
 */
package com.tallario.bongda0h;

import java.util.TimerTask;

class MatchUpdateTimerTask extends TimerTask {
    @Override
    public void run() {
        activity
                .runOnUiThread(new UpdateScoreRunnable(this));
    }

    MatchActivity activity;
}
