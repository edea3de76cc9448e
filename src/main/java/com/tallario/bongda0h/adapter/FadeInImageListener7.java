/*
 * Image-loading callback that fades a loaded bitmap in over 500 ms the first time its URI
 * completes, and leaves later loads of that URI unanimated.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener7 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	/**
	 * Static, so all instances share one record of shown URIs; the synchronized wrapper guards the
	 * list when callbacks arrive on different threads. Entries are never removed, and contains
	 * scans the linked list entry by entry.
	 */
	static final List<String> displayedImages = Collections
			.synchronizedList(new LinkedList<String>());

	// fades an image in only the first time its uri is shown
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap skips both the fade and the recording, so a later successful load of that
		// URI still fades.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);

			}
		}
	}
}
