/*
 * Shows MatchesFragment's static network status view; AutoRefreshTimerTask posts it to the UI
 * thread when AppConfig is disabled.
 */
package com.tallario.bongda0h;

import android.view.View;

class ShowAutoRefreshProgressRunnable implements Runnable {
    @Override
    public void run() {
        MatchesFragment.networkStatus.setVisibility(View.VISIBLE);
    }

    final AutoRefreshTimerTask task;

    ShowAutoRefreshProgressRunnable(AutoRefreshTimerTask task) {
        this.task = task;
    }
}
