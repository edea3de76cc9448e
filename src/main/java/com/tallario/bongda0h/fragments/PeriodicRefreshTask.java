/*
 * On each timer tick, starts a bet refresh for the fragment that the load task belongs to.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class PeriodicRefreshTask extends TimerTask {

	final BetLoadTask task;

	PeriodicRefreshTask(BetLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		new BetRefreshTask(task.fragment).execute();

	}
}
