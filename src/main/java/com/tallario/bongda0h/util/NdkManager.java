/*
 * Loads the native library MyNdkLib when the class initializes and declares two native methods
 * that it implements.
 */
package com.tallario.bongda0h.util;

public class NdkManager {

    static {
        System.loadLibrary("MyNdkLib");
    }

    public native String getMsgFromJni(String packageName);
    public native String sOne(String s, String t, String h, String languageCode);

}
