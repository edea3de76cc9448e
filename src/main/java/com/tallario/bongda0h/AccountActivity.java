/*
 * Shows the account layout. When AppUtils.pageIndexA is 1, it first displays
 * AppUtils.pendingMessage in an OK dialog and resets the index to 0, so the message appears only
 * once. The action bar title, which is the account label in white, is set when the options menu is
 * created.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

public class AccountActivity extends android.support.v7.app.AppCompatActivity {
	private void setupActionBar() {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();

		actionBar.setTitle(Html.fromHtml("<font color=#ffffff>"
				+ getResources().getString(R.string.tai_khoan) + "</font>"));

		actionBar.show();

	}

	private int requestCode = 123123;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);

		if (AppUtils.pageIndexA == 1) {
			DialogUtils.showOkDialog(this, AppUtils.pendingMessage);
			AppUtils.pageIndexA = 0;
		}

		AppUtils.isIconShown(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setupActionBar();
		return true;
	}

}
