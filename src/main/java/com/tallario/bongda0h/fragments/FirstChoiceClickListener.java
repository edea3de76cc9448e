/*
 * Selects the first team as choice 1, highlights the "1" option and resets the stake to zero,
 * whatever the bet type.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class FirstChoiceClickListener implements View.OnClickListener {
	final GameBetDetailFragment2 fragment;
	FirstChoiceClickListener(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
			fragment.teamChoice = 1;
			fragment.highlightChoice(fragment.bet1Text, fragment.bet2Text, fragment.bet3Text);
			fragment.coinSeekBar.setProgress(0);
		
	}

}
