/*
 * Runs on the UI thread once a second: lowers the fragment's seconds, shows them, and finishes the
 * activity when they reach exactly 0.
 */
package com.tallario.bongda0h.fragments;

class CountdownTick implements Runnable {
    final CountdownTask task;

    CountdownTick(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.secondsLeft--;
        task.fragment.timeOutText.setText(task.fragment.secondsLeft + "");
        if (task.fragment.secondsLeft == 0) {
            task.fragment.getActivity().finish();
        }
    }
}
