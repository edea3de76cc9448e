/*
 * Opens MatchActivity for the captured match, passing its ID as a long under the matchid extra and
 * starting it from the BetListAdapter's context field.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.Match;

final class MatchDetailClickListener implements View.OnClickListener {

    final Match match;
    final BetListAdapter controller;

    MatchDetailClickListener(BetListAdapter controller, Match match) {
        this.controller = controller;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(controller.context, MatchActivity.class);
        // getMatchId must hold a decimal number within long range, or Long.parseLong throws
        // NumberFormatException before the activity starts.
        intent.putExtra("matchid", Long.parseLong(match.getMatchId()));
        controller.context.startActivity(intent);
    }
}
