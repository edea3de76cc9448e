/*
 * Keeps one Android Context in a public static field that any code may read or replace.
 */
package com.tallario.bongda0h.context;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
}
