package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.assist.FailReason}.
 * Holds the real reason handed to the listener facade {@code com.f.a.b.f.a_2}.
 */
public final class b {
    final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }
}
