/*
 * Opens MatchActivity for the captured event, passing its match ID as a long under the matchid
 * extra and starting it from the adapter's context.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.GameEvent;

final class EventMatchDetailListener implements View.OnClickListener {

    final GameEvent event;
    final GameEventAdapter context;

    EventMatchDetailListener(GameEventAdapter context, GameEvent event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context.context, MatchActivity.class);
        // getMatchId must hold a decimal number within long range, or Long.parseLong throws
        // NumberFormatException and no activity starts.
        intent.putExtra("matchid", Long.parseLong(event.getMatchId()));
        context.context.startActivity(intent);
    }
}
