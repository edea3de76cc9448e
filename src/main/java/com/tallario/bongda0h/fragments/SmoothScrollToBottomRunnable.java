/*
 * Animates the talk list toward its end, passing the adapter count, one past the last index, as
 * the target position.
 */
package com.tallario.bongda0h.fragments;

class SmoothScrollToBottomRunnable implements Runnable{

    final TalkLoadTask task;

    SmoothScrollToBottomRunnable(TalkLoadTask task){

        this.task = task;
    }


    @Override
    public void run() {
        task.fragment.commentList.smoothScrollToPosition(task.fragment.commentAdapter.getCount());

    }
}
