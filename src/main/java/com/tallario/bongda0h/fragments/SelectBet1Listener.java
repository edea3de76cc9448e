/*
 * Makes the first odds slot the choice (teamChoice 1), highlights it, and resets the seek bar to
 * 0; if the bar had moved, ProgressChangeListener then sets the amount back to 0.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class SelectBet1Listener implements View.OnClickListener {
    final BetDetailFragment fragment;

    SelectBet1Listener(BetDetailFragment betDetailFragment) {
        this.fragment = betDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.teamChoice = 1;
        fragment.highlightBet(fragment.bet1Text, fragment.bet2Text, fragment.bet3Text);
        fragment.amountSeekBar.setProgress(0);
    }
}
