/*
 * Timer task that starts a new RefreshCommentsTask2 for its activity on each tick; it holds the
 * activity directly.
 */
package com.tallario.bongda0h;

import java.util.TimerTask;

/**
 * TimerTask to refresh comments.
 */
class RefreshTimerTask extends TimerTask {
    private final CmFeedActivityNew activity;

    RefreshTimerTask(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new RefreshCommentsTask2(activity).execute();
    }
}
