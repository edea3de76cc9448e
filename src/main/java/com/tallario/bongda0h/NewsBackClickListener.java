/*
 * Forwards a tap to the news detail activity's onBackPressed, so it acts like the system back
 * button.
 */
package com.tallario.bongda0h;

import android.view.View;

class NewsBackClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsBackClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
