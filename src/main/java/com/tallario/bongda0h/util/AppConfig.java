package com.tallario.bongda0h.util;

import android.content.Context;

public class AppConfig {

    /**
     * Returns a new object on every call. The context sets up NetworkUtil, which isEnabled reads.
     */
    public static AppConfig getInstance(Context context) {
        NetworkUtil.getInstance(context);
        return new AppConfig();
    }

    /**
     * Whether the device is online; the callers fall back to cached data or a "no network" notice.
     */
    public static boolean isEnabled() {
        return NetworkUtil.isOnline();
    }

}
