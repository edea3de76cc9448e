package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;

/**
 * Opens the event page (event_url of the rankings response) in the browser.
 */
class EventLinkClickListener implements View.OnClickListener {
    final LoadTopsTask task;
    final String url;

    EventLinkClickListener(LoadTopsTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(task.fragment.getContext(), url);
    }
}
