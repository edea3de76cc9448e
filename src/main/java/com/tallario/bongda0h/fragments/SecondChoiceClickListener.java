/*
 * Selects the second team as choice 2, highlights the "2" option and resets the stake to zero,
 * whatever the bet type.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class SecondChoiceClickListener implements View.OnClickListener {
	final GameBetDetailFragment2 fragment;
	SecondChoiceClickListener(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
			fragment.teamChoice = 2;
			fragment.highlightChoice(fragment.bet3Text, fragment.bet2Text, fragment.bet1Text);
			fragment.coinSeekBar.setProgress(0);
		
	}

}
