/*
 * Plays a 500 ms fade-in for an image only the first time its URI finishes loading into a view,
 * tracked in a static synchronized list. Later loads of the same URI, such as in recycled rows,
 * appear without animation.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener4 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	   /**
	    * Shared by every instance and every thread, so a URI animated once is never faded again
	    * while the process lives.
	    */
	   static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());
	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	        if (loadedImage != null) {
	            ImageView imageView = (ImageView) view;
	            boolean firstDisplay = !displayedUrls.contains(imageUri);
	            if (firstDisplay) {
	                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
	                displayedUrls.add(imageUri);
	            }
	        }
	    }
	}
