/*
 * Click listener that MatchListAdapter sets on the cover2 layout of rows whose type is not 1; it
 * opens the bound match through openMatch.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.GameEvent2;

class MatchItemClickListener implements View.OnClickListener {
    final MatchListAdapter adapter;
    final GameEvent2 match;

    MatchItemClickListener(MatchListAdapter adapter, GameEvent2 match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        adapter.openMatch(match);
    }
}
