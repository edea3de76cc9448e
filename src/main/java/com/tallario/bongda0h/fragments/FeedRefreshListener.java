/*
 * Handles swipe-to-refresh: each pull starts a LoadNewFeedTask for the owning FeedFragment instead
 * of a full FeedLoadTask.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final FeedFragment fragment;
	
	FeedRefreshListener(FeedFragment _fragment) {
		fragment = _fragment;
	}
	
	@Override
	public void onRefresh() {
		new LoadNewFeedTask(fragment).execute();
	}

}
