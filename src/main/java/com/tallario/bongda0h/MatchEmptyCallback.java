/*
 * User-info listener whose onLoaded does nothing; it only keeps the activity it was given.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.services.OnUserInfoListener;

class MatchEmptyCallback implements OnUserInfoListener {
	@Override
	public void onLoaded() {
	}

	MatchEmptyCallback(MatchActivity act) {
		activity = act;
	}

	MatchActivity activity;
}
