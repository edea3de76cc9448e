/*
 * Selects the last row of the message list; SendMessageTask posts it after each send finishes.
 */
package com.tallario.bongda0h;

class SendMessageScrollRunnable implements Runnable {
	@Override
	public void run() {
		task.activity.listView.setSelection(task.activity.adapter.getCount() - 1);
	}

	SendMessageScrollRunnable(SendMessageTask sendMessageTask) {
		task = sendMessageTask;
	}

	SendMessageTask task;
}
