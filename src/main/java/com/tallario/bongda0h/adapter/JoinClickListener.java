/*
 * Click listener on each match row's action button; it opens the bound match through openMatch,
 * whose mode sets the playing flag.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.GameEvent2;

class JoinClickListener implements View.OnClickListener {
    final MatchListAdapter adapter;
    final GameEvent2 match;

    JoinClickListener(MatchListAdapter adapter, GameEvent2 match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        adapter.openMatch(match);
    }
}
