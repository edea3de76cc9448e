/*
 * Posted after older comments load. Once the list has the new data, it selects the row just past
 * the added ones.
 */
package com.tallario.bongda0h;

class ScrollAfterLoadRunnable implements Runnable {
    private final LoadOlderCommentsTask2 task;

    ScrollAfterLoadRunnable(LoadOlderCommentsTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.commentListView.setSelection(task.loadedComments.size() + 1);
    }
}
