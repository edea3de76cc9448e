/*
 * Opens the main activity's share dialog, titled with the R.string.top_ban_be text and showing the
 * list held by the task that created this listener. Any failure, such as a host that is not a
 * TabMainActivity, is caught and the click does nothing.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;

class ShareButtonClickListener implements View.OnClickListener {
    final TopShareTask parentTask;

    ShareButtonClickListener(TopShareTask topShareTask) {
        parentTask = topShareTask;
    }

    @Override
    public void onClick(View v) {
        try {
            ((TabMainActivity) parentTask.accountFragment.getActivity())
                    .showShareTopDialog(parentTask.accountFragment.getString(R.string.top_ban_be),
                            parentTask.topShareList);
        } catch (Exception e) {
        }

    }
}
