/*
 * Reacts to page changes in NewsTabsFragment by reloading the tab that became current.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.view.ViewPager;

import com.tallario.bongda0h.TabMainActivity;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsTabsFragment fragment;

    NewsPageChangeListener(NewsTabsFragment newstabsfragment) {
        fragment = newstabsfragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {

    }

    @Override
    public void onPageSelected(int position) {
        // Makes sure the main tab widget is shown first, which needs TabMainActivity.instance to
        // be set.
        TabMainActivity.instance.ensureTabWidgetVisible();
        // Reads the pager's current item instead of the position argument; any index above 2
        // reloads nothing.
        switch (fragment.pager.getCurrentItem()) {
            case 0:
                fragment.firstTab.loadMatches();
                break;

            case 1:
                fragment.secondTab.refresh();
                break;

            case 2:
                fragment.thirdTab.reloadList();
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
