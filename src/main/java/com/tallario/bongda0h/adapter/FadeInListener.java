/*
 * Animates a loaded image in with a 500 ms fade the first time each URL finishes loading, and
 * shows later loads of that URL without animation. The record of URLs is a static synchronized
 * list shared by every instance.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	static final List<String> displayedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	// fades an image in only the first time its URL is shown
	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		if (bitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(s);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(s);
			}
		}
	}
}
