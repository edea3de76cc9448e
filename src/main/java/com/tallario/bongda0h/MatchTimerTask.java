/*
 * Timer callback that moves each tick onto the UI thread by posting a MatchCountdownRunnable,
 * which reads and updates the activity's views and status.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.util.Logger;

import java.util.TimerTask;

class MatchTimerTask extends TimerTask {
	@Override
	public void run() {
		activity.runOnUiThread(new MatchCountdownRunnable(
				MatchTimerTask.this));
		Logger.debugLong("time", "timeeeeeeeeeeeee");
	}

	MatchTimerTask(MatchActivity act) {
		activity = act;
	}

	MatchActivity activity;
}
