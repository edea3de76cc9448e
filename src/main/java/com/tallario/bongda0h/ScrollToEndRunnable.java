/*
 * Posted after the first load; selects the adapter's last row, so the list opens at its end.
 */
package com.tallario.bongda0h;

class ScrollToEndRunnable implements Runnable {
    private final LoadCommentsTask2 task;

    ScrollToEndRunnable(LoadCommentsTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.commentListView.setSelection(task.activity.commentAdapter.getCount() - 1);
    }
}
