/*
 * Click handler that builds a new DialogHelper for the activity on each click and opens its
 * change-password dialog.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogHelper;

class ExecuteClickListener implements View.OnClickListener
{
	final EdActivity activity;

	ExecuteClickListener(EdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		DialogHelper dialogHelper = new DialogHelper(activity);
		dialogHelper.showChangePasswordDialog();
	}
}
