/*
 * Once a country image view has a loaded bitmap, it fades in over 500 ms if its URL is not yet in
 * this class's static list, and the URL is then added. Every instance shares that one list, and
 * the list is separate from those of the avatar and team listeners.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Fades an image in only the first time its URL is displayed.
class CountryImageFadeListener extends SimpleImageLoadingListener {

    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedBitmap) {
        // Failed loads arrive with a null bitmap and leave the URL unrecorded, so a later success
        // still fades.
        if (loadedBitmap != null) {
            ImageView view = (ImageView) imageView;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(view, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
