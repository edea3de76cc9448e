/*
 * Closes ImgActivity when its animation ends or is cancelled. It hides the expanded image, clears
 * currentAnimator, finishes the activity and passes 0, 0 to overridePendingTransition so no window
 * transition plays.
 */
package com.tallario.bongda0h;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ImgHideAnimListener extends AnimatorListenerAdapter {
    final ImgActivity activity;

    ImgHideAnimListener(ImgActivity imgActivity) {
        this.activity = imgActivity;
    }

    /**
     * A cancel is treated like an end, so the activity still closes if the animation is
     * interrupted.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        this.activity.expandedImage.setVisibility(View.GONE);
        this.activity.currentAnimator = null;
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.expandedImage.setVisibility(View.GONE);
        this.activity.currentAnimator = null;
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
