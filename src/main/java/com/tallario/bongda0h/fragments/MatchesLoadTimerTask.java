/*
 * Timer job set up by the first load: each tick starts a MatchesRefreshTask for the fragment the
 * load task belongs to.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class MatchesLoadTimerTask extends TimerTask {
	final MatchesLoadTask2 loadTask;

	MatchesLoadTimerTask(MatchesLoadTask2 loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		new MatchesRefreshTask(loadTask.fragment).execute();
	}
}
