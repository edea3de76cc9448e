/*
 * After older comments load, selects the row at the number just fetched plus one. Example: 50
 * fetched comments select row 51.
 */
package com.tallario.bongda0h.fragments;

class ScrollToPositionRunnable implements Runnable{


    final LoadMoreCommentsTask task;

    ScrollToPositionRunnable(LoadMoreCommentsTask task){
        this.task = task;
    }
    @Override
    public void run() {
        task.fragment.commentsListView.setSelection(task.comments.size()+1);

    }


}
