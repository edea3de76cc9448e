package com.tallario.bongda0h;

import android.support.v4.view.do_;

/**
 * All page-change callbacks are empty, so paging has no side effects here.
 */
class AcEventLotteryPageListener implements do_ {
    final AcEventLottery lottery;

    AcEventLotteryPageListener(AcEventLottery acEventLottery){
        this.lottery = acEventLottery;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {

    }
}
