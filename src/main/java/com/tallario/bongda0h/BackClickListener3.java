/*
 * Click handler that sends every click on its view to the detail activity's normal back-press
 * handling.
 */
package com.tallario.bongda0h;

import android.view.View;

class BackClickListener3 implements View.OnClickListener
{
	final EventDetailActivity activity;

	BackClickListener3(EventDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
