/*
 * Feeds TiviFragment2's three stored child fragments to its ViewPager. Position 0 is the live TV
 * page, 1 is the highlight page, and any other position is the channel page. Tab titles come from
 * the tivi_array string resource, and the tab count equals that array's length.
 */
package com.tallario.bongda0h.fragments;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;

public class TiviPagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter {
    final TiviFragment2 owner;
    private final String[] tabTitles;

    public TiviPagerAdapter2(TiviFragment2 tiviFragment, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = tiviFragment;
        tabTitles = owner.getResources().getStringArray(R.array.tivi_array);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return owner.liveTvFragment;

        }
        if (position == 1) {
            return owner.highlightFragment;

        }
        return owner.channelFragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    // Pages are kept alive; nothing is destroyed when they leave the screen.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
