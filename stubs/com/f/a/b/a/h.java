package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.assist.QueueProcessingType}.
 * Only the constant the code uses, as the real value.
 */
public final class h {
    public static final QueueProcessingType LIFO = QueueProcessingType.LIFO;
}
