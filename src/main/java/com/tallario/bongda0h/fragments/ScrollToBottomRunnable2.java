/*
 * Selects the last row of the talk list without animation, using the adapter count minus one; with
 * an empty adapter the index is -1.
 */
package com.tallario.bongda0h.fragments;

class ScrollToBottomRunnable2 implements Runnable{


    final TalkLoadTask task;

    ScrollToBottomRunnable2(TalkLoadTask task){
        this.task = task;
    }
    @Override
    public void run() {
        task.fragment.commentList.setSelection(task.fragment.commentAdapter.getCount()-1);

    }

}
