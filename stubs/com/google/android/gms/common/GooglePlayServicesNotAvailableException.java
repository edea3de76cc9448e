package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' {@code GooglePlayServicesNotAvailableException}, not rebuilt
 * here. Type only: nothing throws it.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
}
