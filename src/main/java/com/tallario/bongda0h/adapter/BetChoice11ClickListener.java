/*
 * Click handler that forwards the match captured at construction to BetListAdapter.openBetDetail
 * with the fixed arguments 1 and 1.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.Match;

final class BetChoice11ClickListener implements View.OnClickListener {

    final Match match;
    final BetListAdapter controller;

    BetChoice11ClickListener(BetListAdapter controller, Match match) {
        this.controller = controller;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        controller.openBetDetail(match, 1, 1);

    }
}
