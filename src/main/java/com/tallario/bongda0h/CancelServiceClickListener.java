/*
 * Click handler that asks the user, in a choice dialog, whether to cancel the service package
 * named on screen, and hands the answer to a dialog callback.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;

class CancelServiceClickListener implements View.OnClickListener
{
	final EdActivity activity;

	CancelServiceClickListener(EdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The prompt uses the service name shown in the text view at the time of the click.
		DialogUtils.showChoiceDialog(activity, "Bạn muốn hủy gói dịch vụ " + activity.serviceNameText.getText().toString(), new CancelServiceDialogCallback(this));
	}
}
