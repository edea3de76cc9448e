package com.tallario.bongda0h.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the event history. EventHistoryTask stops the spinner when it finishes.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AccountHistoryFragment2 fragment;

    RefreshListener(AccountHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new EventHistoryTask(fragment).execute();
    }
}
