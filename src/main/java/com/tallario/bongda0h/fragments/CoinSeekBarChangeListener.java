/*
 * Mirrors the seek bar position into the stake field and into the shown win amount, at one coin
 * per step.
 */
package com.tallario.bongda0h.fragments;

import android.widget.SeekBar;

class CoinSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	final GameBetDetailFragment2 fragment;
	CoinSeekBarChangeListener(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		long bet = (long) (progress * 1);
		fragment.coinEdit.setText(bet + "");
		// Moving the cursor to the end lets the user keep typing after the new digits.
		fragment.coinEdit.setSelection(fragment.coinEdit.getText().length());
		fragment.showWinCoins(bet);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
