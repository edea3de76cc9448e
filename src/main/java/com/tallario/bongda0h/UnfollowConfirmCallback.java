/*
 * Connects the unfollow confirmation dialog to the network task: confirming starts an
 * UnfollowUserTask, while cancelling leaves the following flag and the views untouched.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.util.ChoiceListener;

class UnfollowConfirmCallback implements ChoiceListener {
    final FollowClickListener followListener;

    UnfollowConfirmCallback(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public void onConfirm() {
        new UnfollowUserTask(this).execute();
    }

    @Override
    public void onCancel() {

    }
}
