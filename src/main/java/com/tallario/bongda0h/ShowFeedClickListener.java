/*
 * Click handler that starts a LoadOlderCommentsTask2 for the CmFeedActivityNew screen on each
 * click.
 */
package com.tallario.bongda0h;

import android.view.View;

class ShowFeedClickListener implements View.OnClickListener {

    final CmFeedActivityNew activity;

    ShowFeedClickListener(CmFeedActivityNew activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        new LoadOlderCommentsTask2(activity).execute();
    }
}
