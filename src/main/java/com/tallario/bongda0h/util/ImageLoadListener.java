package com.tallario.bongda0h.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the three-argument callback with a Bitmap acts. It stores that bitmap on the helper, and
 * the other callbacks are empty.
 */
class ImageLoadListener implements com.f.a.b.f.a_2 {
    final MatchAdapterHelper holder;

    ImageLoadListener(MatchAdapterHelper matchAdapterHelper) {
        this.holder = matchAdapterHelper;
    }

    @Override
    public void a(String str, View view) {
    }

    // Keeps the loaded image for later use
    @Override
    public void a(String str, View view, Bitmap bitmap) {
        this.holder.bitmap = bitmap;
    }

    @Override
    public void a(String str, View view, com.f.a.b.a.b bVar) {
    }

    @Override
    public void b(String str, View view) {
    }
}
