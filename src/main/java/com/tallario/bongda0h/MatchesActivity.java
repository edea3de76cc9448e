/*
 * Hosts a screen built entirely from the activity_matches layout. The action bar gets a white
 * background and a colored title from a string resource, and Up finishes with a custom animation.
 * Pause and stop are logged for debugging.
 */
package com.tallario.bongda0h;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.tallario.bongda0h.util.Logger;

public class MatchesActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Runs from onCreateOptionsMenu, once the action bar exists.
	 */
	private void setupActionBar() {
		final android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setNavigationMode(0);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		ab.setDisplayHomeAsUpEnabled(true);

		ab.setTitle(Html.fromHtml("<font color=#dc1d46>"
				+ getString(R.string.hop_thu) + "</font>"));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matches);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		setupActionBar();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// The log call runs before the superclass pause handling; onStop below follows the same
		// order.
		Logger.debugLong("onPauseMatch", "1111111111111111111111111111111");
		super.onPause();
	}

	@Override
	protected void onStop() {
		Logger.debugLong("onStopMatch", "1111111111111111111111111111111");
		super.onStop();
	}
}
