package com.f.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.ImageLoaderConfiguration}.
 * Holds the real configuration that {@link j} builds.
 */
public final class h {
    final ImageLoaderConfiguration configuration;

    h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
