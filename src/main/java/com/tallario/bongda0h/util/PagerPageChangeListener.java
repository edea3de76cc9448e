/*
 * Listens to a row's nested pager and writes each newly selected page index into the pages object
 * of the FeedItem2 it was built with. Scroll progress and scroll state changes are ignored.
 */
package com.tallario.bongda0h.util;

import android.support.v4.view.ViewPager;

import com.tallario.bongda0h.model.FeedItem2;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 feed;

    PagerPageChangeListener(MatchAdapterHelper matchAdapterHelper, FeedItem2 feedItem2) {
        this.adapter = matchAdapterHelper;
        this.feed = feedItem2;
    }

    // Remembers the page the user switched to
    @Override
    public void onPageSelected(int i) {
        this.feed.getPages().setSelectedPage(i);
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
