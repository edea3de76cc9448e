package com.f.a.c;

import com.nostra13.universalimageloader.utils.DiskCacheUtils;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code utils.DiskCacheUtils}.
 */
public final class a_2 {
    /** removeFromCache(imageUri, diskCache) */
    public static boolean a(String imageUri, com.f.a.a.a.a diskCache) {
        return DiskCacheUtils.removeFromCache(imageUri, diskCache.cache);
    }
}
