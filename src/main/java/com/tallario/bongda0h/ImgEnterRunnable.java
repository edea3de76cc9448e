/*
 * Reveals ImgActivity's expanded image. Above API 10 it runs the animated zoomIn. On older
 * versions, which lack property animation, it simply hides the thumbnail and shows the expanded
 * view.
 */
package com.tallario.bongda0h;

import android.os.Build;
import android.view.View;

class ImgEnterRunnable implements Runnable {
    final ImgActivity activity;

    ImgEnterRunnable(ImgActivity imgActivity) {
        this.activity = imgActivity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT > 10) {
            this.activity.zoomIn();
            return;
        }
        this.activity.thumbImage.setVisibility(View.GONE);
        this.activity.expandedImage.setVisibility(View.VISIBLE);
    }
}
