/*
 * Hides MatchesFragment's static network status view; MatchesRefreshTimerTask posts it to the UI
 * thread when AppConfig is enabled.
 */
package com.tallario.bongda0h;

import android.view.View;

class HideFragmentProgressRunnable implements Runnable {
    @Override
    public void run() {
        MatchesFragment.networkStatus.setVisibility(View.GONE);
    }

    final MatchesRefreshTimerTask task;

    HideFragmentProgressRunnable(MatchesRefreshTimerTask task) {
        this.task = task;
    }
}
