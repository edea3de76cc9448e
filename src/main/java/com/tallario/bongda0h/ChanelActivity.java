/*
 * Shows the activity_chanel layout with a white action bar, a coloured title and an up arrow, all
 * configured when the options menu is created. Pressing the up arrow finishes the activity with a
 * zoom-in and slide-out-right transition; every other item falls through to the default handling.
 */
package com.tallario.bongda0h;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

public class ChanelActivity extends android.support.v7.app.AppCompatActivity {
	private void setupActionBar() {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		
		// Mode 0 is ActionBar.NAVIGATION_MODE_STANDARD, which means no tabs and no list
		// navigation.
		actionBar.setNavigationMode(0);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		actionBar.setTitle(Html.fromHtml("<font color=#dc1d46>"
				+ getString(R.string.hop_thu) + "</font>"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chanel);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setupActionBar();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// Called right after finish, so the exit uses these animations instead of the default
			// ones.
			overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

}
