/*
 * Closes ImgActivity once the zoom-out started by ImgZoomOutClickListener stops, reaching the
 * activity through that listener. Both callbacks hide the expanded image, clear currentAnimator
 * and finish with no transition animation, so a cancelled zoom-out closes the screen the same way
 * as a finished one.
 */
package com.tallario.bongda0h;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ImgZoomOutEndListener extends AnimatorListenerAdapter {
    final ImgZoomOutClickListener parent;

    ImgZoomOutEndListener(ImgZoomOutClickListener imgZoomOutClickListener) {
        this.parent = imgZoomOutClickListener;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.parent.activity.expandedImage.setVisibility(View.GONE);
        this.parent.activity.currentAnimator = null;
        this.parent.activity.finish();
        this.parent.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.parent.activity.expandedImage.setVisibility(View.GONE);
        this.parent.activity.currentAnimator = null;
        this.parent.activity.finish();
        this.parent.activity.overridePendingTransition(0, 0);
    }
}
