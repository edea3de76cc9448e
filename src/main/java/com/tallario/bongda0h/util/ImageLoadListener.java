/*
 * An image-loading callback whose only effect is to store the finished bitmap in the bitmap field
 * of the MatchAdapterHelper it was built with. Start, failure and cancel are ignored, so after a
 * failure the field keeps its previous value.
 */
package com.tallario.bongda0h.util;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final MatchAdapterHelper holder;

    ImageLoadListener(MatchAdapterHelper matchAdapterHelper) {
        this.holder = matchAdapterHelper;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    // Keeps the loaded image for later use
    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        this.holder.bitmap = bitmap;
    }

    @Override
    public void onLoadingFailed(String str, View view, com.nostra13.universalimageloader.core.assist.FailReason bVar) {
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
