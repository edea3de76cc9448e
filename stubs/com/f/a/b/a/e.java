package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.assist.ImageScaleType}.
 * Only the constant the code uses, as the real value.
 */
public final class e {
    public static final ImageScaleType EXACTLY = ImageScaleType.EXACTLY;
}
