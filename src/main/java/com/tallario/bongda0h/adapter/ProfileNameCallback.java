/*
 * Receives the user-info result for the drawer header. It sets the given name view to the cached
 * display name, or to empty text when no user info is cached.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

import com.tallario.bongda0h.services.OnUserInfoListener;
import com.tallario.bongda0h.util.AppUtils;

class ProfileNameCallback implements OnUserInfoListener {
	final TextView nameView;
	final NavDrawerAdapter adapter; 

	ProfileNameCallback(NavDrawerAdapter _adapter, TextView textView) {
		adapter = _adapter;
		nameView = textView;
	}

	@Override
	public void onLoaded() {
		if (AppUtils.currentUserInfo != null)
			nameView.setText(AppUtils.currentUserInfo.getDisplayName());
		else
			nameView.setText("");
	}
}
