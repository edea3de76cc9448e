/*
 * Routes every click on the view it is attached to into AcHeadToHead.onBackPressed, so the view
 * acts like the back key.
 */
package com.tallario.bongda0h;

import android.view.View;

class HeadToHeadBackListener implements View.OnClickListener {
    final AcHeadToHead activity;

    HeadToHeadBackListener(AcHeadToHead pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
