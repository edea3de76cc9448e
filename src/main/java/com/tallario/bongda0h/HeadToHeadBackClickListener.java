/*
 * Forwards any click on its view to HeadToHeadDetailActivity.onBackPressed, so the view acts like
 * the system Back key.
 */
package com.tallario.bongda0h;

import android.view.View;

class HeadToHeadBackClickListener implements View.OnClickListener {
    final HeadToHeadDetailActivity activity;

    HeadToHeadBackClickListener(HeadToHeadDetailActivity headToHeadDetailActivity) {
        this.activity = headToHeadDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
