/*
 * Timer task that starts a fresh EventsLoadTask for the fragment each time it runs. The catch
 * keeps an exception from leaving run, which would end the Timer's thread and its later runs.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

import com.tallario.bongda0h.util.Logger;

class UpdateDetailTask extends TimerTask {
    final MatchOverviewFragment fragment;

    UpdateDetailTask(MatchOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Logger.debugLong("updateDetail", "" + 1);
            new EventsLoadTask(fragment).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
