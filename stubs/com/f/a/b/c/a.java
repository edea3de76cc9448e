package com.f.a.b.c;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.display.BitmapDisplayer}.
 */
public interface a extends BitmapDisplayer {
}
