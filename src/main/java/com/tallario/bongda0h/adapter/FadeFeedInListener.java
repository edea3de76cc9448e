package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeFeedInListener extends com.f.a.b.f.c {
  /**
   * Shared across instances and never cleared; a null bitmap records nothing, so a later
   * successful load still counts as first.
   */
  static final List<String> displayedUris =
      Collections.synchronizedList(new LinkedList<>());

  // Fade in only the first time an image URI is shown
  @Override
  public void a(final String imageUri, View imageView, Bitmap loadedImage) {
    if (loadedImage != null) {
      ImageView imageView2 = (ImageView) imageView;
      boolean isFirst = !displayedUris.contains(imageUri);
      if (isFirst) {
        com.f.a.b.c.b.a(imageView2, 400);
        displayedUris.add(imageUri);
      }
    }
  }
}
