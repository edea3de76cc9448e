package com.f.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code ImageLoaderConfiguration.Builder}.
 * Hands each call on to a real builder.
 */
public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPriority(priority) */
    public j a(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory() */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** diskCacheFileNameGenerator(generator) */
    public j a(com.f.a.a.a.b.c generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    /** diskCacheSize(bytes) */
    public j b(int bytes) {
        builder.diskCacheSize(bytes);
        return this;
    }

    /** tasksProcessingOrder(type); {@code com.f.a.b.a.h} holds the real constants */
    public j a(QueueProcessingType type) {
        builder.tasksProcessingOrder(type);
        return this;
    }

    /** writeDebugLogs() */
    public j b() {
        builder.writeDebugLogs();
        return this;
    }

    /** build() */
    public h c() {
        return new h(builder.build());
    }
}
