/*
 * Click handler for the load-more button; each click starts a new LoadOlderCommentsTask for the
 * feed activity.
 */
package com.tallario.bongda0h;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener{

    final CmFeedActivity activity;

    LoadMoreClickListener(final CmFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoadOlderCommentsTask(activity).execute();
    }

}
