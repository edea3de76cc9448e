/*
 * Reloads the event fragment when the pager settles on page 0 while the activity's eventType is 0;
 * other pages, other event types and scroll callbacks do nothing.
 */
package com.tallario.bongda0h;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final AcEvent activity;

    PageChangeListener(final AcEvent activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int which) {
        if (which == 0 && activity.eventType == 0) {
            activity.eventFragment.reload();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
