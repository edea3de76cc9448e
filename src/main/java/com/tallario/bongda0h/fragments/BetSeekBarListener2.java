/*
 * Mirrors seek bar movement into the coin field and the win display, one coin per step of
 * progress.
 */
package com.tallario.bongda0h.fragments;

import android.widget.SeekBar;

class BetSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
	final GameBetDetailFragment2 fragment;

	BetSeekBarListener2(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		long value = (long) (progress * 1);
		// The cursor is moved to the end of the new text so the user can keep typing after
		// dragging.
		fragment.coinEdit.setText("" + value);
		fragment.coinEdit.setSelection(fragment.coinEdit.getText().length());
		fragment.showWinCoins(value);
	}
}
