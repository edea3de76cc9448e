/*
 * Shows the mail screen with its toolbar as the action bar and an enter transition from AppUtils.
 * The title is colored through an HTML font tag when the menu is created, and the home button
 * closes the screen with the zoom-in, slide-out-right animations.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;

import com.tallario.bongda0h.util.AppUtils;

public class MailActivity extends android.support.v7.app.AppCompatActivity {

	private void setStyledTitle() {
		String styledTextContent = "<font color=#dc1d46>"
				+ getString(R.string.hop_thu) + "</font>";
		Spanned styledText = Html.fromHtml(styledTextContent);
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(styledText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail);
		Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(mActionBarToolbar);
		AppUtils.applyEnterTransition(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The title is set here, once the support action bar from onCreate exists.
		setStyledTitle();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// Applied right after finish, so these animations replace the default closing one.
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
