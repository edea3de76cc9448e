/*
 * Mirrors the typed bet amount onto BetDetailFragment's seek bar and potential-win text;
 * ProgressChangeListener does the same in the other direction.
 */
package com.tallario.bongda0h.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class BetAmountWatcher implements TextWatcher {
    final BetDetailFragment fragment;
    final double ratio;

    BetAmountWatcher(BetDetailFragment betDetailFragment, double d) {
        this.fragment = betDetailFragment;
        this.ratio = d;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text counts as 0 coins; text that parseLong rejects is caught here, and the seek
        // bar and win text keep their previous values.
        try {
            long coins = 0;
            if (!s.toString().isEmpty()) {
                coins = Long.parseLong(s.toString());
            }
            // The seek bar follows only when ratio is exactly 1, which means the balance fit in an
            // int.
            if (this.ratio == 1.0d) {
                fragment.amountSeekBar.setProgress((int) (((double) coins) / this.ratio));
            }
            fragment.updateWinAmount(coins);
        } catch (Exception ex) {
        }
    }
}
