/*
 * Click listener that opens its bound match through MatchListAdapter.openMatch; MatchListAdapter
 * sets one on each row's group view.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.GameEvent2;

class HeaderClickListener implements View.OnClickListener {
    final MatchListAdapter adapter;
    final GameEvent2 match;

    HeaderClickListener(MatchListAdapter adapter, GameEvent2 match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        adapter.openMatch(match);
    }
}
