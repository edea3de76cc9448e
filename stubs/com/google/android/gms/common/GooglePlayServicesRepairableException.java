package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' {@code GooglePlayServicesRepairableException}, not rebuilt
 * here. Type only: nothing throws it.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
