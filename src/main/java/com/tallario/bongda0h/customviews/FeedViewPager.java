/*
 * Lets nested pagers take horizontal drags first: the outer pager reports any child ViewPager as
 * scrollable, so it does not intercept swipes that start over one.
 */
package com.tallario.bongda0h.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FeedViewPager extends ViewPager {
    public FeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && v instanceof ViewPager) {
            return true;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}
