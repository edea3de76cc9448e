package com.tallario.bongda0h;

import com.tallario.bongda0h.util.SwipeListener;

/**
 * Swiping the page to the right closes the web screen, with its slide-out animation.
 */
class WebLoadCallback implements SwipeListener {

	final WebActivity activity;

	WebLoadCallback(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeRight() {
		activity.finish();
	}

	@Override
	public void onSwipeLeft() {
	}

	@Override
	public void onSwipeDown() {
	}

	@Override
	public void onSwipeUp() {
	}
}
