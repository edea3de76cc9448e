/*
 * Keeps the guess stake in step with the seekbar by writing the fragment's guessCoins and showing
 * the stake and three times it as the payout.
 */
package com.tallario.bongda0h.fragments;

import android.text.Html;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

class CoinSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TextView coinLabel;
    final double coinRatio;
    final BetFragment fragment;

    CoinSeekBarListener(BetFragment f, double ratio, TextView label) {
        fragment = f;
        coinRatio = ratio;
        coinLabel = label;
    }
    /**
     * Worked example with a ratio of 1.0: progress 137 gives 137/50*50 = 100, plus 50 = 150 coins
     * staked and 450 shown as the payout. Integer division floors to the step below, so any
     * progress from 0 to 49 gives 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // steps of 50 coins, minimum bet is 50
        fragment.guessCoins = (long) (((i / 50 * 50) + 50) * coinRatio);
        coinLabel.setText(Html.fromHtml(fragment.getResources().getString(R.string.dat) + " <font color=#dc1d46>" + AppUtils.groupDigits(fragment.guessCoins) + " xu</font><br><br>" + fragment.getResources().getString(R.string.an) + " <font color=#dc1d46>" + AppUtils.groupDigits(fragment.guessCoins * 3) + " xu</font>"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
