/*
 * WebView client for the terms dialog. It only defers to the default page-finished handling.
 */
package com.tallario.bongda0h.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TermsWebViewClient extends WebViewClient {
	final SettingFragment fragment;
	
	TermsWebViewClient(SettingFragment ac) {
		fragment = ac;
	}
	
   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
   }
}
