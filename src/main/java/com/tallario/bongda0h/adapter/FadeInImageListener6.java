/*
 * Runs a 500 ms fade-in on the ImageView when a bitmap finishes loading, but only the first time a
 * given URL completes in this process. Later completions of the same URL show without animation. A
 * null bitmap is ignored and is not recorded.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Fades an image in only the first time its URL is displayed.
class FadeInImageListener6 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
    /**
     * Static, so the record of seen URLs is shared by every instance of this class for the life of
     * the process.
     */
    static final List<String> loadedUrls;
    
    static {
        loadedUrls = Collections.synchronizedList(new LinkedList<String>());
    }
    
    @Override
    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        if (bitmap != null) {
            final ImageView imageView = (ImageView)view;
            // Checks the URL before animating and adds it afterwards, so repeat loads are
            // displayed without a fade.
            if (!FadeInImageListener6.loadedUrls.contains(s)) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                FadeInImageListener6.loadedUrls.add(s);
            }
        }
    }
}
