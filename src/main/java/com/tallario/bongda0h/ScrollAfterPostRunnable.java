/*
 * Posted after a comment is sent; selects the adapter's last row, e.g. row 9 of 10.
 */
package com.tallario.bongda0h;

class ScrollAfterPostRunnable implements Runnable {
    private final PostCommentTask2 task;

    ScrollAfterPostRunnable(PostCommentTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.commentListView.setSelection(task.activity.commentAdapter.getCount() - 1);
    }
}
