/*
 * Shows an HTML string from the STRING_HTML extra in a JavaScript-enabled WebView under a back
 * toolbar, with a fixed title and a custom exit animation.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.webkit.WebView;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.SwipeUtil;

public class WebActivity extends android.support.v7.app.AppCompatActivity {

	private WebView webView;
	private String html;
	
	@Override
	public void finish() {
		super.finish();
	    overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
	}

	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
	
	private void setActionBarTitle() {
		getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>"+"Nhận định chuyên gia"+"</font>"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		
		// A missing intent or extra leaves an empty page instead of passing null to the WebView.
		if (getIntent() == null || getIntent().getStringExtra("STRING_HTML") == null)
			html = "";
		else 
			html = getIntent().getStringExtra("STRING_HTML");
		
		AppUtils.setupBackToolbar(this);
		
		findViewById(R.id.web_activity_rootview);
		
		webView = (WebView) findViewById(R.id.web_activity_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new WebProgressClient(this));
		// With a null base URL, relative links in the HTML resolve against about:blank, so the
		// content needs absolute URLs.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		
		SwipeUtil.setSwipeListener(webView, new WebLoadCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionBarTitle();
		// Returning true without inflating a menu leaves the action bar with just the title.
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
