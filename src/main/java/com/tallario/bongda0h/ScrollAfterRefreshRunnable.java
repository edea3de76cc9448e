/*
 * Posted after a refresh adds comments; selects the row at the number of new comments plus one.
 */
package com.tallario.bongda0h;

class ScrollAfterRefreshRunnable implements Runnable {
    private final RefreshCommentsTask2 task;

    ScrollAfterRefreshRunnable(RefreshCommentsTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.commentListView.setSelection(task.loadedComments.size() + 1);
    }
}
