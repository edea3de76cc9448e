package com.f.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.display.FadeInBitmapDisplayer}.
 * Only the static animation the code calls.
 */
public class b {
    /** animate(view, durationMillis) */
    public static void a(View view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
