/*
 * When the guide header button is tapped, opens the page at the server's guide_url in the
 * fragment's activity under the help title.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

class GuideClickListener implements View.OnClickListener {
    final String guideUrl;
    final LoadCodesTask task;

    GuideClickListener(LoadCodesTask task, String guideUrl) {
        this.task = task;
        this.guideUrl = guideUrl;
    }

    @Override
    public void onClick(View v) {
        // If isValidText rejects the URL, the tap does nothing.
        if (AppUtils.isValidText(guideUrl)) {
            AppUtils.openNewsPage(task.fragment.getActivity(), guideUrl, task.fragment.getString(R.string.help_text));
        }
    }
}
