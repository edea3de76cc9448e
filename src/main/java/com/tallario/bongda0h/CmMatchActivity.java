/*
 * Shows a match discussion screen built on BaseActivity. It reads a match id from the intent and
 * sets a white title when the options menu is created.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.tallario.bongda0h.util.AppUtils;

public class CmMatchActivity extends BaseActivity {
	private String matchId;
	
	private void setupTitle(){
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setTitle(Html.fromHtml("<font color=#ffffff>" + getString(R.string.thao_luan) + "</font>"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read before setContentView. The value is kept in matchId and is null if the extra is
		// absent.
		matchId = getIntent().getStringExtra("match.id.cm.macth");
		setContentView(R.layout.ac_match_cm);
		
		AppUtils.applyEnterTransition(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setupTitle();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean out = true;
		switch(item.getItemId()){
		case android.R.id.home:
			this.finish();
			// Called right after finish, so the exit uses zoom_in and slide_out_right instead of
			// the default animation.
			overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
			break;
		default:
			out = super.onOptionsItemSelected(item);
		}
		return out;
	}
}
