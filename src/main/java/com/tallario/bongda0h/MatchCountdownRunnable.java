/*
 * Runs on the UI thread once per MatchTimerTask tick. While matchStatus is 1 it counts
 * remainingSeconds down and shows the formatted time, and for the listed status values it starts
 * the lineup fragment's refresh timer.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.util.AppUtils;

class MatchCountdownRunnable implements Runnable {
	@Override
	public void run() {
		try {
			if (task.activity.matchStatus == 1) {
				task.activity.remainingSeconds--;
				if (task.activity.remainingSeconds > 0) {
					task.activity.scoreText.setText(AppUtils
							.formatDuration(task.activity.remainingSeconds,
									task.activity));
					task.activity.statusText.setText(task.activity
							.getResources().getString(R.string.chua_bat_dau));
				} else {
					// Example: remainingSeconds goes from 1 to 0, status becomes 2, and the check
					// below also matches 2, so startRefreshTimer is called twice in that tick.
					task.activity.matchStatus = 2;
					task.activity.lineupFragment.startRefreshTimer();
				}
			}

			if ((task.activity.matchStatus > 1
					&& task.activity.matchStatus < 5)
					|| (task.activity.matchStatus == 6)
					|| (task.activity.matchStatus == 7)
					|| (task.activity.matchStatus == 14)) {
				task.activity.lineupFragment.startRefreshTimer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	MatchCountdownRunnable(MatchTimerTask timerTask) {
		task = timerTask;
	}

	MatchTimerTask task;
}
