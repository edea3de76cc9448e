/*
 * Selects the last row of the mail list through the adapter that MailDetailLoadTask attached just
 * before posting this.
 */
package com.tallario.bongda0h;

class MailDetailScrollRunnable implements Runnable {
	@Override
	public void run() {
		task.activity.listView.setSelection(task.activity.adapter.getCount() - 1);
	}

	MailDetailScrollRunnable(MailDetailLoadTask loadTask) {
		task = loadTask;
	}

	MailDetailLoadTask task;
}
