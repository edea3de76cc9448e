/*
 * Makes the third odds slot the choice (teamChoice 2), highlights it against the other two, and
 * resets the seek bar to 0 as the first-slot listener does.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class SelectBet3Listener implements View.OnClickListener {
    final BetDetailFragment fragment;

    SelectBet3Listener(BetDetailFragment betDetailFragment) {
        this.fragment = betDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.teamChoice = 2;
        fragment.highlightBet(fragment.bet3Text, fragment.bet2Text, fragment.bet1Text);
        fragment.amountSeekBar.setProgress(0);
    }
}
