/*
 * Routes a tap to GameEventAdapter.onEventClick for the captured event with team 0 and bet 1, so
 * that method's status, login and ball-count checks apply.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.GameEvent;

final class EventBetSideOneListener implements View.OnClickListener {

    final GameEvent event;
    final GameEventAdapter context;

    EventBetSideOneListener(GameEventAdapter context, GameEvent event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        context.onEventClick(event, 0, 1);
    }
}
