/*
 * Selects the draw option and resets the stake to zero, but only when the bet type is 0; for any
 * other type the click does nothing.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class DrawChoiceClickListener implements View.OnClickListener {
	final GameBetDetailFragment2 fragment;
	DrawChoiceClickListener(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.betType == 0) {
			fragment.teamChoice = 0;
			fragment.highlightChoice(fragment.bet2Text, fragment.bet1Text, fragment.bet3Text);
			fragment.coinSeekBar.setProgress(0);
		}
	}

}
