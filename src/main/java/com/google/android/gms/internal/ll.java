/*
 * Reads the content_url_hashes string from the preferences returned by zzjy.zzn, with an empty
 * string as the default, puts it in a new Bundle under the same key, and passes that Bundle to the
 * callback when one was given.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

final class ll extends lv {
	final Context a;
	final zzjy.zzb b;

	ll(Context context, zzjy.zzb callback) {
		this.a = context;
		this.b = callback;
	}

	@Override
	public void zzbQ() {
		SharedPreferences localSharedPreferences = zzjy.zzn(this.a);
		Bundle localBundle = new Bundle();
		localBundle.putString("content_url_hashes",
				localSharedPreferences.getString("content_url_hashes", ""));
		if (this.b != null)
			this.b.zzg(localBundle);
	}
}
