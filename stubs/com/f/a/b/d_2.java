package com.f.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.DisplayImageOptions}.
 * Holds the real options that {@link f_2} builds.
 */
public final class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
