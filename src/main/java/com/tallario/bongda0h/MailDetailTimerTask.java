/*
 * Timer callback that starts one new MailRefreshTask for the load task's activity on each tick.
 */
package com.tallario.bongda0h;

import java.util.TimerTask;

class MailDetailTimerTask extends TimerTask {
	@Override
	public void run() {
		new MailRefreshTask(task.activity).execute();
	}

	MailDetailTimerTask(MailDetailLoadTask loadTask) {
		task = loadTask;
	}

	MailDetailLoadTask task;
}
