/*
 * Shows MatchesFragment's static network status view; MatchesRefreshTimerTask posts it to the UI
 * thread when AppConfig is disabled.
 */
package com.tallario.bongda0h;

import android.view.View;

class ShowFragmentProgressRunnable implements Runnable {
    @Override
    public void run() {
        MatchesFragment.networkStatus.setVisibility(View.VISIBLE);
    }

    final MatchesRefreshTimerTask task;

    ShowFragmentProgressRunnable(MatchesRefreshTimerTask task) {
        this.task = task;
    }
}
