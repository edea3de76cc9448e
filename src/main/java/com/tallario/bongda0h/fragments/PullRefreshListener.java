/*
 * Starts a RefreshGroupFeedTask for the fragment each time the user pulls to refresh.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UserGroupFeedFragment fragment;

    PullRefreshListener(UserGroupFeedFragment userGroupFeedFragment) {
        fragment = userGroupFeedFragment;
    }

    @Override
    public void onRefresh() {
        new RefreshGroupFeedTask(fragment).execute();
    }
}
