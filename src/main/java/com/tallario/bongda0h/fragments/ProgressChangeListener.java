/*
 * Turns seek bar progress into a coin amount, writes it to the amount field with the caret at the
 * end, and refreshes the potential win.
 */
package com.tallario.bongda0h.fragments;

import android.widget.SeekBar;

class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    final BetDetailFragment fragment;
    final double ratio;

    ProgressChangeListener(BetDetailFragment betDetailFragment, double d) {
        this.fragment = betDetailFragment;
        this.ratio = d;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by the shared ratio and truncated, so ratio 2.0 with progress 1000
        // gives 2000 coins. fromUser is ignored, so resets made in code update the field too.
        long newCoins = (long) (this.ratio * ((double) progress));
        fragment.betAmountEdit.setText(newCoins + "");
        fragment.betAmountEdit.setSelection(fragment.betAmountEdit.getText().length());
        fragment.updateWinAmount(newCoins);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
