/*
 * Click handler that forwards the match captured at construction to BetListAdapter.openBetDetail
 * with the fixed arguments 2 and 2.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.Match;

final class BetChoice22ClickListener implements View.OnClickListener {

    final Match match;
    final BetListAdapter controller;

    BetChoice22ClickListener(BetListAdapter controller, Match match) {
        this.controller = controller;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        controller.openBetDetail(match, 2, 2);

    }
}
