/*
 * Runs on the fragment's Timer thread once a second and passes each tick to the UI thread, where
 * CountdownTickRunnable can touch views.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class CountdownTask3 extends TimerTask {
    final PrizeLotteryFragment host;

    public void run() {
        try {
            this.host.getActivity().runOnUiThread(new CountdownTickRunnable(this));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    CountdownTask3(PrizeLotteryFragment fragment) {
        super();
        this.host = fragment;
    }
}
