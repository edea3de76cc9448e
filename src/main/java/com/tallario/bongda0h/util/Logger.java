/*
 * Wraps android.util.Log behind public static switches, and each method logs only when its switch
 * is true. All switches start false from defaultEnabled, so nothing is written until a caller sets
 * one.
 */
package com.tallario.bongda0h.util;

import android.util.Log;

public class Logger {
    private static boolean defaultEnabled = false;
    public static String TAG = "BONGDA0H";
    /**
     * The flags copy defaultEnabled once at class load; changing defaultEnabled later does not
     * affect them.
     */
    public static boolean verboseEnabled = defaultEnabled;
    public static boolean debugEnabled = defaultEnabled;
    public static boolean errorEnabled = defaultEnabled;
    public static boolean infoEnabled = defaultEnabled;
    public static boolean warnEnabled = defaultEnabled;

    public static void debug(String str) {
        if (debugEnabled) {
            Log.d(TAG, str);
        }
    }

    // Logs long messages in chunks of 2000 characters
    public static void debugLong(String str, String str2) {
        if (debugEnabled) {
            // Example: a 4500-character message gives the chunks 0 to 2000, 2000 to 4000 and 4000
            // to 4500, all under the given tag.
            for (int i = 0; i <= str2.length() / 2000; i++) {
                int i2 = i * 2000;
                int i3 = (i + 1) * 2000;
                if (i3 > str2.length()) {
                    i3 = str2.length();
                }
                Log.d(str, str2.substring(i2, i3));
            }
        }
    }

    public static void error(String str, String str2) {
        if (errorEnabled) {
            Log.e(str, str2);
        }
    }

    public static void info(String str, String str2) {
        if (infoEnabled) {
            Log.i(TAG, str2);
        }
    }
}
