/*
 * Fades a loaded image in over 500 ms only the first time its URL completes; repeat loads appear
 * without animation. The URL record is a static synchronized list, shared by every instance of
 * this class and separate from LiveChannelImageListener's, and entries are never removed.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

 class LotteryImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
                static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList());

                // fades an image in only the first time its URL is shown
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                    if (loadedBitmap != null) {
                        ImageView imageView = (ImageView) view;
                        // Null bitmaps never reach this check; a recorded URL is left as the
                        // loader displayed it.
                        if (!loadedUrls.contains(imageUri)) {
                            com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                            loadedUrls.add(imageUri);
                        }
                    }
                }
            }
