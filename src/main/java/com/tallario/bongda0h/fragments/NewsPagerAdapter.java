/*
 * Supplies the three tab fragments already built by NewsTabsFragment to a ViewPager, with titles
 * from a string array resource; the page count follows that array's length, not the number of
 * fragments.
 */
package com.tallario.bongda0h.fragments;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private final String titles[];
    final NewsTabsFragment fragment;

    public NewsPagerAdapter(NewsTabsFragment newstabsfragment, FragmentManager fragmentmanager) {

        super(fragmentmanager);
        fragment = newstabsfragment;
        // Read once at construction, so the fragment must already be attached to reach its
        // resources.
        titles = fragment.getResources().getStringArray(R.array.challenge_array);
    }

    @Override
    public Fragment getItem(int i) {
        // Every index other than 0 and 1 returns thirdTab, so extra titles would all show it.
        if (i == 0) {
            return fragment.firstTab;
        }
        if (i == 1) {
            return fragment.secondTab;
        } else {
            return fragment.thirdTab;
        }
    }

    /**
     * The superclass is not called, so pages leaving view are not removed or saved by the adapter
     * and the same fragment objects are reused.
     */
    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        // Only non-null observers reach the superclass.
        if (dataSetObserver != null)
            super.unregisterDataSetObserver(dataSetObserver);
    }
}
