/*
 * On the UI thread, copies AppUtils.liveStatus into the match activity's score and status texts;
 * it does nothing while liveStatus is null.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class UpdateScoreRunnable implements Runnable {
    @Override
    public void run() {
        Logger.debugLong("update_task", "1");
        if (AppUtils.liveStatus != null) {
            try {
                // A failure setting the score is ignored, and the status update still runs.
                task.activity.scoreText.setText(AppUtils.liveStatus.getHomeGoals() + " - " + AppUtils.liveStatus.getAwayGoals());
            } catch (Exception e) {
            }
            try {
                // A numeric minute gets an apostrophe ("67" gives "67'"). A value such as "45+2"
                // fails parsing and is shown unchanged.
                task.activity.statusText.setText(Integer.parseInt(AppUtils.liveStatus.getMinute()) + "'");
            } catch (Exception e) {
                task.activity.statusText.setText(AppUtils.liveStatus.getMinute());
            }
        }
    }

    final MatchUpdateTimerTask task;

    UpdateScoreRunnable(MatchUpdateTimerTask task) {
        this.task = task;
    }
}
