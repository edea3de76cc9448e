package com.tallario.bongda0h.util;

import android.content.Context;

public class AppConfig {

    /**
     * Returns a new object on every call, and the context is not used.
     */
    public static AppConfig getInstance(Context context) {
        return new AppConfig();
    }

    public static boolean isEnabled() {
        return true;
    }

}
