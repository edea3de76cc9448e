/*
 * Pager adapter whose pages are registered by the caller through addFragment. Titles and fragments
 * are kept in two parallel lists indexed by page position.
 */
package com.tallario.bongda0h;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class LotteryPagerAdapter extends FragmentStatePagerAdapter {
    final LotteryActivity activity;
    List<String> titles = null;
    List<Fragment> fragments = null;

    public LotteryPagerAdapter(LotteryActivity lotteryActivity, FragmentManager fm) {
        super(fm);
        this.activity = lotteryActivity;
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    /**
     * Appends to both lists together, so a title and its fragment share one index. getCount counts
     * titles, so the two lists have to stay the same length.
     */
    public void addFragment(String title, Fragment fragment) {
        this.titles.add(title);
        this.fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
