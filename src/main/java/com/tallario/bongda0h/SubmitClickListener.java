/*
 * Click handler that runs the activity's submit step.
 */
package com.tallario.bongda0h;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
	final EdActivity activity;

	SubmitClickListener(EdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.submit();
	}
}
