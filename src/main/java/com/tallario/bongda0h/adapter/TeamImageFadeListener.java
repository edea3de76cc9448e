/*
 * Fades a team image view in over 500 ms when its bitmap arrives and its URL is not yet in this
 * class's static list, then records the URL. That single list serves all instances and is kept
 * apart from the country and avatar listeners' lists.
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
class TeamImageFadeListener extends SimpleImageLoadingListener {

    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedBitmap) {
        // Without a bitmap nothing is recorded, so the URL can still fade on a later successful
        // load.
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
