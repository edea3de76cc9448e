/*
 * Selects the adapter's last row once run, so the list shows the newest comment after
 * CommentPostTask.
 */
package com.tallario.bongda0h.fragments;

class ScrollToBottom implements Runnable{
  final CommentPostTask task;

  ScrollToBottom(CommentPostTask task){
    this.task = task;
  }

  @Override
  public void run() {
    task.fragment.commentsListView.setSelection(task.fragment.commentAdapter.getCount() - 1);
  }
}
