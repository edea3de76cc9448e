package com.f.a.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code utils.MemoryCacheUtils}.
 */
public final class g {
    /** findCachedBitmapsForImageUri(imageUri, memoryCache) */
    public static List<Bitmap> a(String imageUri, com.f.a.a.b.c memoryCache) {
        return MemoryCacheUtils.findCachedBitmapsForImageUri(imageUri, memoryCache.cache);
    }

    /** removeFromCache(imageUri, memoryCache) */
    public static void b(String imageUri, com.f.a.a.b.c memoryCache) {
        MemoryCacheUtils.removeFromCache(imageUri, memoryCache.cache);
    }
}
