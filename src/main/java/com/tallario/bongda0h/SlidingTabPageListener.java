/*
 * Keeps the tab strip's indicator and the layout's horizontal scroll in step with viewPager. Each
 * event is forwarded to layout.pageChangeListener when one is set.
 */
package com.tallario.bongda0h;

import android.support.v4.view.ViewPager;
import android.view.View;

class SlidingTabPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final SlidingTabLayout layout;
    private int scrollState;

    SlidingTabPageListener(SlidingTabLayout pLayout) {
        layout = pLayout;
    }

    @Override
    public void onPageSelected(int i) {
        // During a drag or settle, onPageScrolled already moves the indicator, so a selection
        // snaps it only when idle. scrollState starts at 0, which is SCROLL_STATE_IDLE.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            layout.tabStrip.setScrollPosition(i, 0f);
            layout.scrollToTab(i, 0);
        }
        if (layout.pageChangeListener != null) layout.pageChangeListener.onPageSelected(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        int tabCount = layout.tabStrip.getChildCount();
        if (tabCount != 0 && i >= 0 && i < tabCount) {
            layout.tabStrip.setScrollPosition(i, v);
            View selectedTitle = layout.tabStrip.getChildAt(i);
            // extraOffset scrolls partway toward the next tab: an offset of 0.5 on a 200 px tab
            // gives 100 px.
            int extraOffset = (selectedTitle != null) ? (int) (v * selectedTitle.getWidth()) : 0;
            layout.scrollToTab(i, extraOffset);
            if (layout.pageChangeListener != null) layout.pageChangeListener.onPageScrolled(i, v, i2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        scrollState = i;
        if (layout.pageChangeListener != null) layout.pageChangeListener.onPageScrollStateChanged(i);
    }
}
