/*
 * Hides the given EditText with GONE once the animation it listens to ends, so the field frees its
 * layout space; start and repeat events are ignored.
 */
package com.tallario.bongda0h.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    private EditText editText;

    public HideOnAnimationEndListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        editText.setVisibility(View.GONE);
    }
}
