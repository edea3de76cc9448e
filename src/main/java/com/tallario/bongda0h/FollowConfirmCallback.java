/*
 * Connects the follow confirmation dialog to the network task: confirming starts a FollowUserTask,
 * and cancelling does nothing, so the follow state is left unchanged.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.util.ChoiceListener;

class FollowConfirmCallback implements ChoiceListener {
    final FollowClickListener followListener;

    FollowConfirmCallback(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public void onConfirm() {
        new FollowUserTask(this).execute();
    }

    @Override
    public void onCancel() {

    }
}
