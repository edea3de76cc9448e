/*
 * Keeps the slider and the winnings label in step with what is typed in the coin box.
 */
package com.tallario.bongda0h.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class CoinTextWatcher implements TextWatcher {
    final HthBetDetailFragment fragment;
    final double ratio;
    CoinTextWatcher(HthBetDetailFragment f,double ratio) {
        this.fragment = f;
        this.ratio = ratio;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        long value = 0;
        try {
            if (!s.toString().isEmpty())
                value = Long
                        .parseLong(s.toString());
            // The slider only follows typed values when the ratio is exactly 1. For balances above
            // the int range, typing leaves the slider where it is.
            if (ratio == 1)
                fragment.coinSeekBar
                        .setProgress((int) (value / ratio));

            // If parsing throws, for example on digits beyond long range, the catch skips both the
            // slider and winnings update.
            fragment.updateWinCoins(value);
        } catch (Exception e) {

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
