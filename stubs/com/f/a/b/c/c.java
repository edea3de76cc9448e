package com.f.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.display.RoundedBitmapDisplayer}.
 */
public class c extends RoundedBitmapDisplayer implements a {
    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
