/*
 * Timer job used by startRefresh: each tick starts a MatchesRefreshTask for the fragment.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class MatchesTimerTask extends TimerTask{
	final MatchesFragment2 fragment;

	MatchesTimerTask(MatchesFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		new MatchesRefreshTask(fragment).execute();

	}
}
