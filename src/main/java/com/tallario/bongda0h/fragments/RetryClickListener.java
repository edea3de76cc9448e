/*
 * Restarts the full group-feed load by running a new LoadGroupFeedTask on each tap of the retry
 * button.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final UserGroupFeedFragment fragment;

    RetryClickListener(UserGroupFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new LoadGroupFeedTask(fragment).execute();
    }
}
