/*
 * Posted after a comment is sent; selects the last adapter row so the list shows the bottom item.
 */
package com.tallario.bongda0h;

class ScrollBottomRunnable implements Runnable {

    final PostCommentTask task;

    ScrollBottomRunnable(final PostCommentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.commentListView.setSelection(task.activity.commentAdapter.getCount() - 1);
    }
}
