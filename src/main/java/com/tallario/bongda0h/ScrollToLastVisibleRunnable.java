/*
 * Posted after a refresh when the user is near the end; selects the list's current last visible
 * row.
 */
package com.tallario.bongda0h;

class ScrollToLastVisibleRunnable implements Runnable{

    final RefreshCommentsTask task;

    ScrollToLastVisibleRunnable(final RefreshCommentsTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.activity.commentListView.setSelection(task.activity.commentListView.getLastVisiblePosition());
    }
}
