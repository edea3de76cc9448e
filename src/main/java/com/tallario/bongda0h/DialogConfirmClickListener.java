/*
 * Button handler that runs the activity's confirm step first and then cancels the dialog the
 * button belongs to.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener
{
	final EdActivity activity;
	final Dialog dialog;

	DialogConfirmClickListener(EdActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		activity.confirm();
		dialog.cancel();
	}
}
