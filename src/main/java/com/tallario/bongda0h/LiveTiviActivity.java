/*
 * Shows the live TV layout and closes on the home button with a zoom-in, slide-out-right
 * transition.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.view.MenuItem;

public class LiveTiviActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_tivi);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// Called right after finish, so these animations replace the default closing one.
			overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
}
