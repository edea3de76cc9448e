package com.f.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.listener.ImageLoadingListener}.
 * The real callbacks hand on to the obfuscated ones that the code implements.
 */
public interface a_2 extends ImageLoadingListener {
    /** onLoadingStarted */
    void a(String imageUri, View view);

    /** onLoadingComplete */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** onLoadingFailed */
    void a(String imageUri, View view, com.f.a.b.a.b failReason);

    /** onLoadingCancelled */
    void b(String imageUri, View view);

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, new com.f.a.b.a.b(failReason));
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        b(imageUri, view);
    }
}
