package com.f.a.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

/**
 * Facade: Universal Image Loader 1.9.5 {@code cache.disc.DiskCache}, as returned by the obfuscated
 * {@code ImageLoader.getDiskCache()} ({@code g_2.c()}). The code never names this class.
 */
public final class a {
    public final DiskCache cache;

    public a(DiskCache cache) {
        this.cache = cache;
    }

    /** clear() */
    public void a() {
        cache.clear();
    }
}
