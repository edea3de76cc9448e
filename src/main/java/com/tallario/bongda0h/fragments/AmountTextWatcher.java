/*
 * Keeps the stake controls in step with what is typed: each text change is parsed as a whole
 * number of coins, pushed into the fragment's seek bar and used to refresh the win display.
 */
package com.tallario.bongda0h.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	final GameBetDetailFragment2 fragment;

	AmountTextWatcher(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text counts as zero coins, so clearing the field resets the seek bar to 0. Any
		// parse failure, such as text too long for a long, goes to the catch and leaves both
		// controls as they were.
		long n = 0;
		try {
			if (!s.toString().isEmpty()) {
				n = Long.parseLong(s.toString());
			}
			// Dividing by 1.0 and casting gives back the typed value for numbers within int range,
			// so typing "120" sets progress 120.
			fragment.coinSeekBar.setProgress((int) (n / 1.0));
			fragment.showWinCoins(n);
		} catch (Exception e) {
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
