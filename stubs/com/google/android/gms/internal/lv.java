package com.google.android.gms.internal;

/**
 * Stand-in for the Google Play services internal class {@code lv}, not rebuilt here: the base of the
 * project file {@code ll} (which nothing uses), with the one method ll overrides.
 */
abstract class lv {
    void zzbQ() {
    }
}
