/*
 * Item-click listener for a match row's nested bonus ListView. Whichever bonus is tapped, position
 * and id are ignored and the owning match opens through openMatch.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.model.GameEvent2;

class InnerItemClickListener implements AdapterView.OnItemClickListener {
    final MatchListAdapter adapter;
    final GameEvent2 match;

    InnerItemClickListener(MatchListAdapter adapter, GameEvent2 match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.openMatch(match);
    }
}
