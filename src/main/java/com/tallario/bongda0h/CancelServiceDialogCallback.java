/*
 * Callback for the cancel-service dialog. When the dialog reports it is shown, this starts the
 * unsubscribe request for the subscription's phone number and passes the dialog along so the
 * request can close it when done.
 */
package com.tallario.bongda0h;

import android.app.Dialog;

import com.tallario.bongda0h.util.DialogListener;

class CancelServiceDialogCallback implements DialogListener
{
	final CancelServiceClickListener parent;

	CancelServiceDialogCallback(CancelServiceClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onShow(Dialog dialog)
	{
		new UnsubscribeServiceTask(parent.activity, parent.activity, parent.activity.subscription.getMsisdn(), dialog).execute();
	}

	@Override
	public void onDismiss(Dialog dialog)
	{
		// Dismissing the dialog only cancels it; no request is made on this path.
		dialog.cancel();
	}
}
