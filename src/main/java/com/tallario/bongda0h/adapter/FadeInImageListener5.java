package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Fades in each image only the first time its URI is displayed.
class FadeInImageListener5 extends com.f.a.b.f.c {
	
	/**
	 * Static, so the once-only rule holds across all instances. It gains one entry per distinct
	 * URI and is never cleared here.
	 */
	final static List<String> animatedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void a(String imageUri, View view, Bitmap loadedBitmap) {
		// A null bitmap leaves the URI unrecorded, so a later non-null call for it still counts as
		// the first.
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !animatedUrls.contains(imageUri);
			if (firstDisplay) {
				com.f.a.b.c.b.a(imageView, 500);
				animatedUrls.add(imageUri);
			}
		}
	}
}
