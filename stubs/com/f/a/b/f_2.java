package com.f.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code DisplayImageOptions.Builder}.
 * Hands each call on to a real builder.
 */
public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** showImageOnLoading(resId) */
    public f_2 a(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    /** showImageForEmptyUri(resId) */
    public f_2 b(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    /** showImageOnFail(resId) */
    public f_2 c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    /** cacheInMemory(on) */
    public f_2 a(boolean on) {
        builder.cacheInMemory(on);
        return this;
    }

    /** cacheOnDisk(on) */
    public f_2 b(boolean on) {
        builder.cacheOnDisk(on);
        return this;
    }

    /** considerExifParams(on) */
    public f_2 c(boolean on) {
        builder.considerExifParams(on);
        return this;
    }

    /** bitmapConfig(config) */
    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** imageScaleType(type); {@code com.f.a.b.a.e} holds the real constants */
    public f_2 a(ImageScaleType type) {
        builder.imageScaleType(type);
        return this;
    }

    /** displayer(displayer) */
    public f_2 a(com.f.a.b.c.a displayer) {
        builder.displayer(displayer);
        return this;
    }

    /** build() */
    public d_2 a() {
        return new d_2(builder.build());
    }
}
