package com.google.android.gms.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Stand-in for the Google Play services internal class {@code zzjy} (the ads flag store), not
 * rebuilt here: only what the project file {@code ll} calls.
 */
final class zzjy {
    interface zzb {
        void zzg(Bundle bundle);
    }

    static SharedPreferences zzn(Context context) {
        return context.getSharedPreferences("admob", Context.MODE_PRIVATE);
    }
}
