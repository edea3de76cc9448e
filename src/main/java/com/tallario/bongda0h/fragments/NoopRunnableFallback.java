/*
 * Runnable whose run does nothing; it holds the RefreshTask2 that posted it.
 */
package com.tallario.bongda0h.fragments;

class NoopRunnableFallback implements Runnable {
  final RefreshTask2 task;

  NoopRunnableFallback(RefreshTask2 task) {
    this.task = task;
  }

  @Override
  public void run() {
  }
}
