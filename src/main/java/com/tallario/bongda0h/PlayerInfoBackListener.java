/*
 * Sends every click on its view to PlayerInfoActivity.onBackPressed, so the view acts like the
 * back key.
 */
package com.tallario.bongda0h;

import android.view.View;

class PlayerInfoBackListener implements View.OnClickListener {
    final PlayerInfoActivity activity;

    PlayerInfoBackListener(PlayerInfoActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
