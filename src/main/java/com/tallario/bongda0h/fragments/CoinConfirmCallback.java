/*
 * Receives the answer to MatchLiveCheckTask's coin dialog: confirming starts MatchLiveTask for the
 * same match with a third argument of 1, and cancelling does nothing.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.util.ChoiceListener;

class CoinConfirmCallback implements ChoiceListener {

    final MatchLiveCheckTask task;

    CoinConfirmCallback(MatchLiveCheckTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        new MatchLiveTask(task.fragment, task.matchId, 1).execute();
    }

    @Override
    public void onCancel() {

    }
}
