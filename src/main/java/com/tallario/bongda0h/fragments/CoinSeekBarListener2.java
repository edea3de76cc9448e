/*
 * Turns slider movement into a coin amount. It writes the amount into the coin box with the cursor
 * at the end, then refreshes the possible winnings.
 */
package com.tallario.bongda0h.fragments;

import android.widget.SeekBar;

class CoinSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final HthBetDetailFragment fragment;
    final double ratio;

    CoinSeekBarListener2(HthBetDetailFragment f,double ratio) {
        this.fragment = f;
        this.ratio = ratio;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar,
                                  int progress, boolean fromUser) {
        // The ratio stretches the int slider over larger balances. With 4,294,967,294 coins the
        // ratio is 2.0, so progress 1,000 gives 2,000. The cast truncates any fraction.
        long value = (long) (progress * ratio);

        fragment.coinInput.setText(value + "");
        fragment.coinInput.setSelection(fragment.coinInput
                .getText().length());
        fragment.updateWinCoins(value);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
