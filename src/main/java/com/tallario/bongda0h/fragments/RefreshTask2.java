/*
 * Timer task that runs on the Timer thread at each tick. It loads AppConfig and, when it is
 * enabled, posts an empty runnable to the UI thread and starts an EventsLoadTask for the fragment;
 * otherwise it posts a different empty runnable. Any exception is caught and logged, so a tick
 * never stops the timer.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.util.AppConfig;
import com.tallario.bongda0h.util.LogUtils;

import java.util.TimerTask;

class RefreshTask2 extends TimerTask {
  final MatchOverviewFragment fragment;

  RefreshTask2(MatchOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      LogUtils.debugLong("updateDetail", "1");
      AppConfig.getInstance(fragment.getActivity());
      if (AppConfig.isEnabled()) {
        fragment.getActivity().runOnUiThread(new NoopRunnable(this));
        new EventsLoadTask(fragment).execute(new Void[0]);
      } else {
        fragment.getActivity().runOnUiThread(new NoopRunnableFallback(this));
      }
    } catch (Exception e1) {
      e1.printStackTrace();
    }
  }
}
