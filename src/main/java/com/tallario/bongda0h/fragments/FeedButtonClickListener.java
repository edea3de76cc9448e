/*
 * Handles the retry button: each tap starts a new FeedLoadTask, which sends the fragment's current
 * firstTime and lastTime.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class FeedButtonClickListener implements View.OnClickListener {
	
	final FeedFragment fragment;
	
	FeedButtonClickListener(FeedFragment _fragment) {
		fragment = _fragment;
	}
	
	@Override
	public void onClick(View v) {
	      new FeedLoadTask(fragment).execute();
	}

}
