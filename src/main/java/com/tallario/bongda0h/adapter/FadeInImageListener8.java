/*
 * Image-loading callback that fades a loaded bitmap into its ImageView over 500 ms, but only on
 * the first successful load of each URI; later loads of that URI show without animation.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener8 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	
	/**
	 * Static, so every listener instance shares one record of faded URIs; entries are never
	 * removed.
	 */
	static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

	// Fades the image in only the first time its URL is displayed
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}
	}

}
