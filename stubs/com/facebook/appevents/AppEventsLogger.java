package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's {@code AppEventsLogger}, not rebuilt here. Logs and sends nothing.
 */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
