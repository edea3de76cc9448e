/*
 * Tells the three tabs of GameVnpFragment which page was selected. The selected page's tab gets
 * loadEvents, loadData or refreshIfLoaded, and the other tabs get onRefreshTick, refresh or
 * onHidden. Positions other than 0 to 2 do nothing, and scroll callbacks are ignored.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.view.ViewPager;

class GameVnpPageChangeListener implements ViewPager.OnPageChangeListener {
    final GameVnpFragment fragment;

    GameVnpPageChangeListener(GameVnpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // thirdTab gets onHidden whenever page 0 or 1 is selected.
        switch (position) {
            case 0:
                fragment.firstTab.loadEvents();
                fragment.secondTab.onRefreshTick();
                fragment.thirdTab.onHidden();
                break;
            case 1:
                fragment.secondTab.loadData();
                fragment.firstTab.refresh();
                fragment.thirdTab.onHidden();
                break;
            case 2:
                fragment.secondTab.onRefreshTick();
                fragment.firstTab.refresh();
                fragment.thirdTab.refreshIfLoaded();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
