/*
 * Refreshes today's live matches on each Timer tick, like AutoRefreshTimerTask. It reads the list,
 * empty view and search box from the fragment on every run, so it follows whatever views the
 * fragment currently holds. When AppConfig is disabled, it shows the network status view instead.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.services.LiveMatchesTask;
import com.tallario.bongda0h.util.AppConfig;

import java.util.TimerTask;

class MatchesRefreshTimerTask extends TimerTask {
    @Override
    public void run() {
        AppConfig
                .getInstance(fragment
                        .getActivity());
        if ((AppConfig.isEnabled())) {
            fragment.getActivity()
                    .runOnUiThread(new HideFragmentProgressRunnable(this));
            new LiveMatchesTask(fragment.getActivity(), fragment.expandableList,
                    MatchesFragment.emptyView, fragment.searchEdit).execute();
        } else {
            fragment.getActivity()
                    .runOnUiThread(new ShowFragmentProgressRunnable(this));
        }
    }

    final MatchesFragment fragment;

    MatchesRefreshTimerTask(MatchesFragment fragment) {
        this.fragment = fragment;
    }
}
