/*
 * Sends every click on its view to OtherActivity.onBackPressed, so the view acts like the back
 * key.
 */
package com.tallario.bongda0h;

import android.view.View;

class OtherBackClickListener implements View.OnClickListener {
    final OtherActivity activity;

    OtherBackClickListener(OtherActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
