/*
 * Forwards a click on its view to ImgActivity.onBackPressed, which gives the view the same effect
 * as Back.
 */
package com.tallario.bongda0h;

import android.view.View;

class ImgBackClickListener implements View.OnClickListener {
    final ImgActivity activity;

    ImgBackClickListener(ImgActivity imgActivity) {
        this.activity = imgActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
