/*
 * Forwards any click on its view to AcEventLottery.onBackPressed, so that view acts as a back
 * control.
 */
package com.tallario.bongda0h;

import android.view.View;

class LotteryBackClickListener implements View.OnClickListener {
    final AcEventLottery lottery;

    LotteryBackClickListener(AcEventLottery acEventLottery) {
        this.lottery = acEventLottery;
    }

    @Override
    public void onClick(View v) {
        this.lottery.onBackPressed();
    }
}
