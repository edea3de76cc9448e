/*
 * Posted after a comment load; selects the last adapter row so the list scrolls to its bottom.
 */
package com.tallario.bongda0h;

class ScrollToBottomRunnable implements Runnable{

    final LoadCommentsTask task;

    ScrollToBottomRunnable(final LoadCommentsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.commentListView.setSelection(task.activity.commentAdapter.getCount() - 1);
    }
}
