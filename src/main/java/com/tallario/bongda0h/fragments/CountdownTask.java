/*
 * Timer task that hands each tick to the UI thread, because the countdown changes views.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final BetDetailFragment fragment;

    CountdownTask(BetDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getActivity().runOnUiThread(new CountdownTick(this));
    }
}
