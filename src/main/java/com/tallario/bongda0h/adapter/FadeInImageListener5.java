/*
 * Image-loading listener that fades the ImageView in over 500 ms when a bitmap arrives. It then
 * records the URI in a static list shared by all instances, so later loads of the same URI show
 * without animation.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Fades in each image only the first time its URI is displayed.
class FadeInImageListener5 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	
	final static List<String> animatedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		// A null bitmap skips both the animation and the recording of the URI.
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !animatedUrls.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				animatedUrls.add(imageUri);
			}
		}
	}
}
