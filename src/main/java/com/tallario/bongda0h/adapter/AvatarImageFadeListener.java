/*
 * After a successful load, the image view fades in over 500 ms, but only if its URL is not yet in
 * this class's static list. The list is shared by every instance of this class and is separate
 * from the other fade listeners' lists, so a URL recorded here still fades under them.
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
class AvatarImageFadeListener extends SimpleImageLoadingListener {

    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedBitmap) {
        // A null bitmap records nothing, so the same URL still fades on a later successful load.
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
