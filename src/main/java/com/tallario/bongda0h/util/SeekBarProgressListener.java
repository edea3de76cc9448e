/*
 * Updates a label as the coin-share seek bar moves, showing 1000 times one more than the progress:
 * progress 0 shows 1000 and progress 9 shows 10000, the amount CoinShareTask sends.
 */
package com.tallario.bongda0h.util;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    final TextView valueText;
    final DialogHelper dialogHelper;

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean fromUser) {
        valueText.setText("" + 1000 * (1 + i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    SeekBarProgressListener(DialogHelper dialogHelper, TextView valueText) {
        this.dialogHelper = dialogHelper;
        this.valueText = valueText;
    }
}
