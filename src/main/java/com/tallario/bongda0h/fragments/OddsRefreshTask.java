/*
 * TimerTask whose each run starts a fresh OddsLoadTask for the same fragment, so repeated timer
 * runs refresh the odds.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class OddsRefreshTask extends TimerTask {
    final BetFragment fragment;

    OddsRefreshTask(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void run() {
        (new OddsLoadTask(fragment)).execute(new Void[0]);
    }
}
