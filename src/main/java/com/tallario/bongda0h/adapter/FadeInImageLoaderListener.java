/*
 * Gives the same first-time 500 ms fade as FadeInImageListener, but keeps its own static URI list,
 * so a URI already faded by the other listener still fades once here. contains() scans the linked
 * list linearly on every completed load.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageLoaderListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    static final List<String> shownUrls = Collections.synchronizedList(
            new LinkedList<String>()
    );

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !shownUrls.contains(imageUri);
            if (firstDisplay) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                shownUrls.add(imageUri);
            }
        }
    }
}
