/*
 * Keeps the tab strip in step with the pager, then forwards each event to the layout's client
 * listener when one is set.
 */
package com.tallario.bongda0h.customviews;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout tabLayout;
    private int scrollState;

    TabPageChangeListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int i) {
        // The indicator is moved here only when idle, as for a jump without scrolling; during
        // drags and settling, onPageScrolled already moves it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.tabStrip.setIndicatorPosition(i, 0f);
            tabLayout.scrollToTab(i, 0);
        }

        // Only the selected page's tab is marked selected, and every other tab loses selection.
        for (int j = 0; j < tabLayout.tabStrip.getChildCount(); j++) {
            tabLayout.tabStrip.getChildAt(j).setSelected(i == j);
        }

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageSelected(i);
        }
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        if ((i < 0) || (i >= tabStripChildCount)) {
            return;
        }

        tabLayout.tabStrip.setIndicatorPosition(i, positionOffset);
        View selectedTitle = tabLayout.tabStrip.getChildAt(i);
        // Scrolls part of the way to the next tab: offset 0.5 on a 200 px tab adds 100 px.
        int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth
                ()) : 0;
        tabLayout.scrollToTab(i, extraOffset);

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrolled(i, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Recorded for the idle check in onPageSelected.
        scrollState = i;

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrollStateChanged(i);
        }
    }
}
