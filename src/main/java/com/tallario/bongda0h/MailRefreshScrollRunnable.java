/*
 * Selects the last row of the mail list; MailRefreshTask posts it only when a refresh returned new
 * messages.
 */
package com.tallario.bongda0h;

class MailRefreshScrollRunnable implements Runnable {
	@Override
	public void run() {
		task.activity.listView.setSelection(task.activity.adapter.getCount() - 1);
	}

	MailRefreshScrollRunnable(MailRefreshTask mailRefreshTask) {
		task = mailRefreshTask;
	}

	MailRefreshTask task;
}
