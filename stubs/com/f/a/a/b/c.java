package com.f.a.a.b;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

/**
 * Facade: Universal Image Loader 1.9.5 {@code cache.memory.MemoryCache}, as returned by the obfuscated
 * {@code ImageLoader.getMemoryCache()} ({@code g_2.b()}). The code never names this class.
 */
public final class c {
    public final MemoryCache cache;

    public c(MemoryCache cache) {
        this.cache = cache;
    }

    /** clear() */
    public void b() {
        cache.clear();
    }
}
