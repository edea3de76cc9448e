/*
 * Timer task, scheduled by loadComments, that starts a TalkLoadTask for the fragment on each tick.
 */
package com.tallario.bongda0h.fragments;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	final CommentsFragment owner;

	RefreshTask(CommentsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		new TalkLoadTask(owner).execute();
	}

}
