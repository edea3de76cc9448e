/*
 * Runnable whose run does nothing; it holds the RefreshTask2 that posted it.
 */
package com.tallario.bongda0h.fragments;

class NoopRunnable implements Runnable {
  final RefreshTask2 task;

  NoopRunnable(RefreshTask2 task) {
    this.task = task;
  }

  @Override
  public void run() {
  }
}
