/*
 * A TimerTask with an empty run method, so scheduling it has no effect.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class NoopTimerTask extends TimerTask {

    @Override
    public void run() {
    }
}
