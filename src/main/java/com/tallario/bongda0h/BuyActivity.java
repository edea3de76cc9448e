/*
 * Opens a web page for the current user inside a WebViewFragment. onCreate sets the static playing
 * flag, builds the page URL from the user id, and assigns the fragment's static url and title
 * before it creates and commits the fragment into the shared container. AcEvent and AcHeadToHead
 * check playing in their onResume and clear it after reloading user info.
 */
package com.tallario.bongda0h;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;

import com.tallario.bongda0h.fragments.WebViewFragment;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

public class BuyActivity extends BaseActivity {

	public static boolean playing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other);

		// Set on every create and never cleared in this class; the screens that resume afterwards
		// reset it.
		playing = true;

		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		Drawable drawable = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		drawable.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);
		toolbar.setNavigationOnClickListener(new BuyBackClickListener(this));

		// The URL and title are passed through WebViewFragment's static fields rather than through
		// newInstance, and they are assigned before the fragment is created and committed. The
		// user id is appended as the user query parameter.
		WebViewFragment.url = "http://pay.example?user=" + AppUtils.getUserId(getApplicationContext());
		Logger.debugLong("link", WebViewFragment.url);
		WebViewFragment.title = getString(R.string.nap_xu);
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.container_activity_other,
				WebViewFragment.newInstance(143)).commit();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The title is set here rather than in onCreate, in white, using the same string as the
		// fragment title.
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=#ffffff>"
						+ getString(R.string.nap_xu) + "</font>"));
		return super.onCreateOptionsMenu(menu);
	}
}
