/*
 * Animator listener for ImgActivity. When the animation ends or is cancelled, it clears
 * currentAnimator and shows the toolbar again.
 */
package com.tallario.bongda0h;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ImgFadeOutListener extends AnimatorListenerAdapter {
    final ImgActivity activity;

    ImgFadeOutListener(ImgActivity imgActivity) {
        this.activity = imgActivity;
    }

    /**
     * A cancel is handled the same way as an end, so an interrupted animation still clears
     * currentAnimator and restores the toolbar.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        this.activity.currentAnimator = null;
        this.activity.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.currentAnimator = null;
        this.activity.toolbar.setVisibility(View.VISIBLE);
    }
}
