/*
 * Toggles one notification type code inside the concatenated string stored under "NOTIFYPRE", then
 * redraws that row's check icon.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.util.Logger;

final class NotifyToggleListener implements View.OnClickListener {
	final SettingFragment fragment;
	String notifyCode;
	TextView toggleView;
	public NotifyToggleListener(SettingFragment frag, String code, TextView v) {
		fragment = frag;
		notifyCode = code;
		toggleView = v;
	}
	@Override
	public void onClick(View view) {
		String oldCodes = SettingFragment.getNotifyCodes();
		String newCodes = "";
		// Example: with "36" stored, tapping goals ("12") appends it to give "3612". Tapping full
		// time then removes "36" and leaves "12". The replace call drops every occurrence of the
		// code.
		if(oldCodes.contains(notifyCode)) {
			newCodes = oldCodes.replace(notifyCode, "");
		}
		else {
			newCodes = oldCodes + notifyCode;
		}
		Logger.debugLong("ds_notify", newCodes);
		SettingFragment.prefs.edit().putString("NOTIFYPRE", newCodes).commit();
		fragment.updateCheckIcon(notifyCode, toggleView);
	}
}
