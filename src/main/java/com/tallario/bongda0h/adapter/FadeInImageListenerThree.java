/*
 * Fades a newly loaded, non-null bitmap into its ImageView over 500 ms, only on the first
 * completion of each URL seen by this class. Later completions skip the animation. Seen URLs live
 * in a static synchronized list shared by all instances, separate from the other fade listeners'
 * lists.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Fades an image in only the first time its URL is displayed.
class FadeInImageListenerThree extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			// True only when this class has not yet recorded the URL.
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
