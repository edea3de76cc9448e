/*
 * Turns a confirmed registration prompt into a RegisterLiveTask for the same fragment and match,
 * and ignores a cancel.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.util.ChoiceListener;

class RegistrationCallback implements ChoiceListener {
	final CheckLiveRegistrationTask task;

	RegistrationCallback(CheckLiveRegistrationTask task) {
		this.task = task;
	}

	@Override
	public void onConfirm() {
		new RegisterLiveTask(task.fragment, task.matchId).execute();
	}

	@Override
	public void onCancel() {}
}
