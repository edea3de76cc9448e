/*
 * Fades in an avatar over 500 ms the first time its URI finishes loading, then adds the URI to a
 * static synchronized list. Later loads of the same URI, from any adapter, then show without
 * animation. A null bitmap is skipped and not recorded.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class CommentAvatarFadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	static final List<String> pendingUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
            ImageView imageView = (ImageView) view;

			// Check whether we need animation (not already displayed images)
			boolean isFirstDisplay = !pendingUrls.contains(uri);
			if (isFirstDisplay) {
				// Then show animation for image icon
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				pendingUrls.add(uri);
			}
		}
	}
}
