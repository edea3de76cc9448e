package com.tallario.bongda0h.model;

import com.facebook.ads.NativeAd;

/**
 * The Facebook native ad a type 7 feed item shows.
 */
public class NativeAdItem {
    private NativeAd nativeAd;

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
