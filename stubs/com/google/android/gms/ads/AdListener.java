package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' (AdMob) {@code AdListener}, not rebuilt here. The stand-in
 * {@link AdView} never calls it.
 */
public abstract class AdListener {
}
