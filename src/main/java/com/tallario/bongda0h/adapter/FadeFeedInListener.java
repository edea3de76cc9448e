/*
 * Image loading listener that fades the loaded ImageView in over 400 ms the first time a given URI
 * completes, and skips the fade on later loads of that URI.
 */
package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeFeedInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
  /**
   * Static and synchronized, so one list serves every instance and callback thread; it is separate
   * from FadeInDisplayListener's list.
   */
  static final List<String> displayedUris =
      Collections.synchronizedList(new LinkedList<>());

  // Fade in only the first time an image URI is shown
  @Override
  public void onLoadingComplete(final String imageUri, View imageView, Bitmap loadedImage) {
    if (loadedImage != null) {
      ImageView imageView2 = (ImageView) imageView;
      boolean isFirst = !displayedUris.contains(imageUri);
      if (isFirst) {
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView2, 400);
        displayedUris.add(imageUri);
      }
    }
  }
}
