/*
 * Pages PlayerInfoActivity's prebuilt fragments, one page per entry of the player_detail_array
 * string array, which also supplies the tab titles.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public class PlayerInfoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final PlayerInfoActivity activity;
    private final String[] pageTitles;

    public PlayerInfoPagerAdapter(PlayerInfoActivity pActivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = pActivity;
        pageTitles = activity.getResources().getStringArray(R.array.player_detail_array);
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    /**
     * Position 1 gives infoFragment. Position 0 and any position from 2 up give firstTabFragment.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) return activity.firstTabFragment;
        else if (position == 1) return activity.infoFragment;
        else return activity.firstTabFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    /**
     * Left empty, so a page moved out of range keeps its fragment attached instead of being
     * detached as the superclass does.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Only non-null observers reach the superclass.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
