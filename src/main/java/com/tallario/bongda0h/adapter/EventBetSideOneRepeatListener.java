/*
 * Routes a tap to GameEventAdapter.onEventClick for the captured event with team 0 and bet 1, the
 * same arguments as EventBetSideOneListener, so the same checks apply.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.GameEvent;

final class EventBetSideOneRepeatListener implements View.OnClickListener {

    final GameEvent event;
    final GameEventAdapter context;

    EventBetSideOneRepeatListener(GameEventAdapter context, GameEvent event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        context.onEventClick(event, 0, 1);
    }
}
