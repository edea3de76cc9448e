/*
 * Timer task that, on each tick, starts a TalkLoadTask for the fragment that owns the scheduling
 * CommentsLoadTask.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class CommentsPollTask extends TimerTask {
    final CommentsLoadTask owner;

    CommentsPollTask(CommentsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new TalkLoadTask(owner.owner).execute();
    }

}
