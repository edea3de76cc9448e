package com.tallario.bongda0h.fragments;

/**
 * Banner listener that AdFragment sets on its AdView. It keeps the default (empty) handling of
 * every ad event; the fragment is kept for the callbacks.
 */
class AdListener extends com.google.android.gms.ads.AdListener {
    final AdFragment fragment;

    AdListener(AdFragment fragment) {
        this.fragment = fragment;
    }
}
