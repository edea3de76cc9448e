/*
 * Pager adapter for SocialFragment that returns the owner's existing tab fragments instead of
 * creating new ones. The titles and tab count come from the history_array resource.
 */
package com.tallario.bongda0h.fragments;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;

public class SocialPagerAdapter extends FragmentStatePagerAdapter {

    final SocialFragment owner;
    private final String[] tabTitles;

    public SocialPagerAdapter(SocialFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
        tabTitles = owner.getResources().getStringArray(R.array.history_array);
    }


    @Override
    public Fragment getItem(int position) {
        // Example: with three titles, positions 0, 1 and 2 give tabFragmentThree, tabFragmentOne
        // and tabFragmentTwo.
        return position == 0 ? owner.tabFragmentThree : position == 1 ? owner.tabFragmentOne : owner.tabFragmentTwo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored and never passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
