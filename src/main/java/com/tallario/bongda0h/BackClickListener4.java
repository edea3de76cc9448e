/*
 * Click handler that makes a click act like the back key on the MatchActivity it was built with,
 * by calling its onBackPressed.
 */
package com.tallario.bongda0h;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}

	BackClickListener4(MatchActivity matchActivity) {
		activity = matchActivity;
	}

	MatchActivity activity;
}
