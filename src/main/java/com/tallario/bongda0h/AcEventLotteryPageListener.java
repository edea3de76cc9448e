/*
 * Page-change listener tied to an AcEventLottery. It keeps the lottery reference, but each
 * callback body is empty, so scrolling or selecting pages causes no action here.
 */
package com.tallario.bongda0h;

import android.support.v4.view.ViewPager;

class AcEventLotteryPageListener implements ViewPager.OnPageChangeListener {
    final AcEventLottery lottery;

    AcEventLotteryPageListener(AcEventLottery acEventLottery){
        this.lottery = acEventLottery;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
