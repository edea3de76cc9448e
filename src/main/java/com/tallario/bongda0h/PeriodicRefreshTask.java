/*
 * Timer task that, on every tick, starts a new RefreshCommentsTask2 for the activity of the load
 * task that scheduled it.
 */
package com.tallario.bongda0h;

import java.util.TimerTask;

/**
 * TimerTask for periodic refresh.
 */
class PeriodicRefreshTask extends TimerTask {
    private final LoadCommentsTask2 task;

    PeriodicRefreshTask(LoadCommentsTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        new RefreshCommentsTask2(task.activity).execute();
    }
}
