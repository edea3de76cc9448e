/*
 * Selects the first bet option: it sets teamChoice to 1, highlights bet1Text, dims the others and
 * resets the coin slider to zero.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class BetOneClickListener implements View.OnClickListener {
    final HthBetDetailFragment fragment;
    BetOneClickListener(HthBetDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View arg0) {
        fragment.teamChoice = 1;

        fragment.highlightBetChoice(fragment.bet1Text, fragment.bet2Text,
                fragment.bet3Text);
        fragment.coinSeekBar.setProgress(0);

    }
}
