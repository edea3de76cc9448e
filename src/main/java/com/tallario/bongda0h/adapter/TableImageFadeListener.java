/*
 * Fades a loaded image in over 500 ms the first time its URL completes, and shows later loads of
 * the same URL without animation. Its static list is separate from MatchImageFadeListener's and
 * gains one entry per distinct URL.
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

class TableImageFadeListener extends SimpleImageLoadingListener
{
	static final List<String> shownUrls = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		if (loadedImage != null)
		{
			ImageView imageView = (ImageView) view;
			// Null bitmaps are skipped, so a failed load never marks its URL.
			boolean firstDisplay = !shownUrls.contains(imageUri);
			if (firstDisplay)
			{
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownUrls.add(imageUri);
			}
		}
	}

}
