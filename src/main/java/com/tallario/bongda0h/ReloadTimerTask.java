/*
 * Timer job that starts a RefreshCommentsTask for the given feed activity each time it runs.
 */
package com.tallario.bongda0h;

import java.util.TimerTask;

class ReloadTimerTask extends TimerTask {

    final CmFeedActivity activity;

    ReloadTimerTask(CmFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        new RefreshCommentsTask(activity).execute();
    }

}
