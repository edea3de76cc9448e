/*
 * Timer callback that starts a new CommentLoadTask for the fragment each time it runs, on the
 * timer's own thread.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final CmMatchFragment fragment;

    RefreshTimerTask(CmMatchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        new CommentLoadTask(fragment).execute();

    }
}
