/*
 * Reads two string settings, stored under the PACKAGE_NAME and USER_NUMBER keys, from the app's
 * default SharedPreferences. Each getter returns an empty string when its key is absent, and this
 * class itself writes neither value.
 */
package com.tallario.bongda0h.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
	private SharedPreferences prefs;
	private final String packageNameKey = "PACKAGE_NAME";
	private final String userNumberKey = "USER_NUMBER";

	public AppPreferences(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
	}

	public String getPackageName() {
		return prefs.getString(packageNameKey, "");

	}
	
	public String getUserNumber() {
		return prefs.getString(userNumberKey, "");

	}

}
