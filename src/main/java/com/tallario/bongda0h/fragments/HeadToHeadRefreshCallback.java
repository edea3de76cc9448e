/*
 * Callback that starts a new ChallengeHistoryFirstTask for its fragment whenever perform is
 * called, skipping the user id and loading checks reloadList makes.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.util.ActionCallback;

class HeadToHeadRefreshCallback implements ActionCallback {
    final HeadToHeadFragment fragment;

    HeadToHeadRefreshCallback(HeadToHeadFragment headtoheadfragment) {
        fragment = headtoheadfragment;
    }

    @Override
    public void perform() {
        (new ChallengeHistoryFirstTask(fragment)).execute(new Void[0]);
    }
}
