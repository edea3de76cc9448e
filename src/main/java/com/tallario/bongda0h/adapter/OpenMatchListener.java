/*
 * Click listener holding an adapter and a match; a click calls openBetDetail with tab 0 and odd
 * type 0, and BetListAdapter attaches it to au2View.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.Match;

class OpenMatchListener implements View.OnClickListener {
	final BetListAdapter adapter;
	final Match bet;

	OpenMatchListener(BetListAdapter adapter, Match bet) {
		this.adapter = adapter;
		this.bet = bet;
	}

	@Override
	public void onClick(View v) {
		adapter.openBetDetail(bet, 0, 0);
	}
}
