/*
 * Posted by CommentLoadTask after an adapter refresh to reselect the list's current last visible
 * position.
 */
package com.tallario.bongda0h.fragments;

class ScrollToLastVisible implements Runnable{
  final CommentLoadTask task;

  ScrollToLastVisible(CommentLoadTask task){
    this.task = task;
  }

  @Override
  public void run() {
    task.fragment.commentsListView.setSelection(task.fragment.commentsListView.getLastVisiblePosition());
  }
}
