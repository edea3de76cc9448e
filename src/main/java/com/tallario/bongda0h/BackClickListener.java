/*
 * Click handler that forwards every click on its view to the feed activity's onBackPressed, acting
 * as Back.
 */
package com.tallario.bongda0h;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CmFeedActivity activity;

    BackClickListener(final CmFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
