package com.f.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5
 * {@code core.listener.SimpleImageLoadingListener}: empty callbacks of {@link a_2}.
 */
public class c implements a_2 {
    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void a(String imageUri, View view, com.f.a.b.a.b failReason) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
