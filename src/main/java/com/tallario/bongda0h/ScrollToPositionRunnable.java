package com.tallario.bongda0h;

class ScrollToPositionRunnable implements Runnable {
    final LoadOlderCommentsTask task;

    ScrollToPositionRunnable(final LoadOlderCommentsTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        // keep the list at the boundary between the loaded older comments and the existing ones
        if (task.feeds != null) {
            // With the header at row 0 and, for example, 20 older comments in rows 1 to 20, row 21
            // is the first comment that was shown before.
            task.activity.commentListView.setSelection(task.feeds.size() + 1);
        }
    }
}
