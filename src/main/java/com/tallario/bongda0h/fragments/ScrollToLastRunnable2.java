/*
 * Jumps the match comment list to its last row, the adapter count minus one; LoadCommentsTask
 * posts it after setting a new adapter.
 */
package com.tallario.bongda0h.fragments;

class ScrollToLastRunnable2 implements Runnable{

    final LoadCommentsTask loadTask;

    ScrollToLastRunnable2(LoadCommentsTask loadTask){
        this.loadTask = loadTask;
    }
    @Override
    public void run() {
        loadTask.fragment.commentsListView.setSelection(loadTask.fragment.commentAdapter.getCount()-1);

    }


}
