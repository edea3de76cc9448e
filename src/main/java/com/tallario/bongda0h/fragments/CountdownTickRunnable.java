/*
 * Decrements the shared remainingSeconds once per tick and redraws the countdown while it is 0 or
 * more. Later ticks keep decrementing without redrawing.
 */
package com.tallario.bongda0h.fragments;

class CountdownTickRunnable implements Runnable {
    final CountdownTask3 task;

    public void run() {
        --this.task.host.remainingSeconds;
        if(this.task.host.remainingSeconds >= 0) {
            this.task.host.updateCountdown(this.task.host.remainingSeconds);
        }
    }

    CountdownTickRunnable(CountdownTask3 countdownTask) {
        super();
        this.task = countdownTask;
    }
}
