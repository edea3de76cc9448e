/*
 * WebViewClient for WebViewFragment that shows the fragment's progress bar while a page loads and,
 * for section 143 only, hands every link to an external ACTION_VIEW activity instead of loading it
 * in the WebView.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebFragmentClient extends WebViewClient {
	final WebViewFragment fragment;

	WebFragmentClient(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.fragment.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.fragment.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load the url itself, which is what happens for every
		// section other than 143.
		boolean result = false;
		// Section 143 opens links outside the app
		if (this.fragment.sectionNumber == 143) {
			final Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			fragment.startActivity(intent);
			// Returning true stops the WebView from also loading the url.
			result = true;
		}
		return result;
	}
}
