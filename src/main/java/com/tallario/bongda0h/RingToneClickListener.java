/*
 * Forwards each click on its view to RingToneActivity.sendNotification, with no checks of its own.
 */
package com.tallario.bongda0h;

import android.view.View;

class RingToneClickListener implements View.OnClickListener {
    final RingToneActivity activity;

    RingToneClickListener(RingToneActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.sendNotification();
    }
}
