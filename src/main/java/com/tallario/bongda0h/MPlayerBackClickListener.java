/*
 * Forwards a click on its view to MPlayerActivity.onBackPressed, so the view leaves the player
 * like Back.
 */
package com.tallario.bongda0h;

import android.view.View;

class MPlayerBackClickListener implements View.OnClickListener {
    final MPlayerActivity activity;

    MPlayerBackClickListener(MPlayerActivity mPlayerActivity) {
        this.activity = mPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
