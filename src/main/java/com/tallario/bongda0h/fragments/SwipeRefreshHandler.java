/*
 * Pull-to-refresh handler for HeadToHeadFragment that starts a new ChallengeHistoryFirstTask on
 * each swipe, without the user id and loading checks reloadList makes.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final HeadToHeadFragment fragment;

    SwipeRefreshHandler(HeadToHeadFragment headtoheadfragment) {
        fragment = headtoheadfragment;
    }

    @Override
    public void onRefresh() {
        (new ChallengeHistoryFirstTask(fragment)).execute(new Void[0]);
    }
}
