/*
 * Hides MatchesFragment's static network status view; AutoRefreshTimerTask posts it to the UI
 * thread when AppConfig is enabled.
 */
package com.tallario.bongda0h;

import android.view.View;

class HideAutoRefreshProgressRunnable implements Runnable {
    @Override
    public void run() {
        MatchesFragment.networkStatus.setVisibility(View.GONE);
    }

    final AutoRefreshTimerTask task;

    HideAutoRefreshProgressRunnable(AutoRefreshTimerTask task) {
        this.task = task;
    }
}
