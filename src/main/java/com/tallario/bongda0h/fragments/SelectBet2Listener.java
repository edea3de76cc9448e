/*
 * Makes the middle slot the choice (teamChoice 0) only in the European market, where it holds the
 * draw odds; in other markets that slot shows the handicap or line, and taps do nothing.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class SelectBet2Listener implements View.OnClickListener {
    final BetDetailFragment fragment;

    SelectBet2Listener(BetDetailFragment betDetailFragment) {
        this.fragment = betDetailFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.betType == 0) {
            fragment.teamChoice = 0;
            fragment.highlightBet(fragment.bet2Text, fragment.bet1Text, fragment.bet3Text);
            fragment.amountSeekBar.setProgress(0);
        }
    }
}
