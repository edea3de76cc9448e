package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's {@code FacebookSdk}, not rebuilt here. Initialising does nothing.
 */
public final class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) {
    }
}
