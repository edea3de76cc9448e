/*
 * Gives the same first-load fade as FadeFeedInListener but over 500 ms, with its own static URI
 * list, so a URI already faded by one class can still fade under the other.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A null bitmap records nothing, so a later successful load of that URI still fades.
        if (loadedBitmap != null) {
            // The view must be an ImageView, or the cast throws.
            ImageView imageView = (ImageView) view;
            // Fade in only the first time an image URI is shown
            boolean firstDisplay = !displayedUris.contains(imageUri);
            if (firstDisplay) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUris.add(imageUri);
            }
        }
    }
}
