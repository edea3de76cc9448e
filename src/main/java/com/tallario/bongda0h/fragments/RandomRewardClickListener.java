/*
 * Chooses one of two reward paths at random on each click: a rewarded video when the draw is zero,
 * otherwise the activity held in the fragment's resultIntent.
 */
package com.tallario.bongda0h.fragments;

import android.util.Log;
import android.view.View;

import java.util.Random;

class RandomRewardClickListener implements View.OnClickListener {
    final AccountInfoFragment accountFragment;
    RandomRewardClickListener(AccountInfoFragment accountInfoFragment) {
        this.accountFragment = accountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        Random random = new Random();
        // accountMode sets the odds. With 3, the draw is 0, 1 or 2, so the video path runs about
        // one click in three. The value must be positive, or nextInt throws
        // IllegalArgumentException.
        int number = random.nextInt(accountFragment.accountMode);
        Log.d("Number_key",""+number);
        // If no video is available, this branch does nothing, not even beginLoad.
        if (number == 0) {
            if (accountFragment.supersonic != null && accountFragment.supersonic
                    .isRewardedVideoAvailable()) {
                accountFragment.supersonic.showRewardedVideo();
                accountFragment.beginLoad();
            }
        } else {
            accountFragment.beginLoad();
            if (accountFragment.resultIntent != null) {
                accountFragment.startActivityForResult(accountFragment.resultIntent, accountFragment.requestCodeFyber);
            }
        }
    }
}
