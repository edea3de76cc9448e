/*
 * Timer job scheduled by LoadCommentsTask; each tick starts a RefreshCommentsTask for the same
 * activity.
 */
package com.tallario.bongda0h;

import java.util.TimerTask;

class PeriodicReloadTask extends TimerTask {
    final LoadCommentsTask task;

    PeriodicReloadTask(final LoadCommentsTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        new RefreshCommentsTask(task.activity).execute();
    }
}
