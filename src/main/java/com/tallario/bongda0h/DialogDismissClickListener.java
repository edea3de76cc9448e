/*
 * Button handler that runs the activity's discard step first and then cancels the dialog the
 * button belongs to.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener
{
	final EdActivity activity;
	final Dialog dialog;

	DialogDismissClickListener(EdActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		activity.discard();
		dialog.cancel();
	}
}
