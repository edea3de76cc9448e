/*
 * Selects the middle option (teamChoice 0) only when betType is 0. For the other bet types the
 * middle text shows a handicap or line, and taps on it do nothing.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class BetTwoClickListener implements View.OnClickListener {
    final HthBetDetailFragment fragment;

    BetTwoClickListener(HthBetDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View arg0) {
        if (fragment.betType == 0) {
            fragment.teamChoice = 0;
            fragment.highlightBetChoice(fragment.bet2Text,
                    fragment.bet1Text, fragment.bet3Text);
            fragment.coinSeekBar.setProgress(0);
        }
    }
}
