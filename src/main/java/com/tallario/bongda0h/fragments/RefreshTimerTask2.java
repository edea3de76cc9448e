/*
 * On each timer tick, starts a bet refresh for the fragment it was created with.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class RefreshTimerTask2 extends TimerTask {

	final GameBetFragment fragment;
	RefreshTimerTask2(GameBetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		new BetRefreshTask(fragment).execute();
	}

}
