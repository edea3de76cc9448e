/*
 * Fyber ad request callback that stores the offered intent on the fragment and toggles its
 * video-available flag; resultIntent holds the last available ad's intent and is cleared on no-ad
 * or error.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

class AdRequestCallback implements RequestCallback {
	final AccountInfoFragment fragment;

	AdRequestCallback(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdAvailable(Intent intent) {
		this.fragment.resultIntent = intent;
		this.fragment.setVideoAvailable(true);
	}

	@Override
	public void onAdNotAvailable(AdFormat adFormat) {
		this.fragment.setVideoAvailable(false);
		this.fragment.resultIntent = null;
	}

	@Override
	public void onRequestError(RequestError requestError) {
		// An error clears the intent but leaves the video-available flag as it was.
		this.fragment.resultIntent = null;
	}
}
