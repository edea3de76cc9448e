/*
 * On a click, animates ImgActivity's expanded image back to the thumbnail's position and scale,
 * then leaves the activity through ImgZoomOutEndListener.
 */
package com.tallario.bongda0h;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class ImgZoomOutClickListener implements View.OnClickListener {
    final ImgActivity activity;
    /**
     * startBounds gives the target left and top for View.X and View.Y. endScale is the scale the
     * expanded image shrinks to.
     */
    final Rect startBounds;
    final float endScale;

    ImgZoomOutClickListener(ImgActivity imgActivity, Rect bounds, float scale) {
        this.activity = imgActivity;
        this.startBounds = bounds;
        this.endScale = scale;
    }

    @Override
    public void onClick(View v) {
        // The toolbar is hidden and the container background made transparent before the animation
        // starts, so they are already cleared while the image shrinks.
        this.activity.toolbar.setVisibility(View.GONE);
        this.activity.container.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        // Any running animation is cancelled first so that two animators do not drive the same
        // view. The new set is stored in currentAnimator at the end, so the next click can do the
        // same check.
        if (this.activity.currentAnimator != null) {
            this.activity.currentAnimator.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        // Each ObjectAnimator is given only an end value, so it starts from the view's current X,
        // Y and scale. All four animators run together.
        set.play(ObjectAnimator.ofFloat(this.activity.expandedImage, View.X, new float[]{this.startBounds.left}))
                .with(ObjectAnimator.ofFloat(this.activity.expandedImage, View.Y, new float[]{this.startBounds.top}))
                .with(ObjectAnimator.ofFloat(this.activity.expandedImage, View.SCALE_X, new float[]{this.endScale}))
                .with(ObjectAnimator.ofFloat(this.activity.expandedImage, View.SCALE_Y, new float[]{this.endScale}));
        set.setDuration(this.activity.animationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new ImgZoomOutEndListener(this));
        set.start();
        this.activity.currentAnimator = set;
    }
}
