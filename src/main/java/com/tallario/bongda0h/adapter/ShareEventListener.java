/*
 * Opens the event's news page with a fixed page title, but only when its news URL passes
 * AppUtils.isValidText; otherwise the tap does nothing.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.GameEvent;
import com.tallario.bongda0h.util.AppUtils;

final class ShareEventListener implements View.OnClickListener {

    /**
     * Captured at bind time, so the tap uses the event the header showed when this listener was
     * set.
     */
    final GameEvent event;
    final GameEventAdapter context;

    ShareEventListener(GameEventAdapter context, GameEvent event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isValidText(event.getNewsUrl())) {
            AppUtils.openNewsPage(context.context, event.getNewsUrl(), "S\u1ef1 Ki\u1ec7n");
        }
    }
}
