/*
 * Selects the third bet option: it sets teamChoice to 2, highlights bet3Text, dims the others and
 * resets the coin slider to zero.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class BetThreeClickListener implements View.OnClickListener {
    final HthBetDetailFragment fragment;

    BetThreeClickListener(HthBetDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View arg0) {
        fragment.teamChoice = 2;
        fragment.highlightBetChoice(fragment.bet3Text, fragment.bet2Text,
                fragment.bet1Text);
        fragment.coinSeekBar.setProgress(0);

    }
}
