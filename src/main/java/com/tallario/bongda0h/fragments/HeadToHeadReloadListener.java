/*
 * Callback handed to each HeadToHeadAdapter. perform starts a fresh ChallengeListTask, which
 * reloads the first page and rebuilds the adapter.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.util.ActionCallback;

class HeadToHeadReloadListener implements ActionCallback {

    final HeadToHeadFragment2 fragment;

    HeadToHeadReloadListener(HeadToHeadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        new ChallengeListTask(fragment).execute();
    }
}
