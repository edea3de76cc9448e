/*
 * Supplies the lottery screen's pages through FragmentStatePagerAdapter. The page count and titles
 * come from the R.array.ac_event_array_lottery string array. Position 0 shows a
 * LotteryCodeFragment and every other position a LotteryTopFragment.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tallario.bongda0h.fragments.LotteryCodeFragment;
import com.tallario.bongda0h.fragments.LotteryTopFragment;

public class LotteryPagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter {
    private String[] pageTitles;

    public LotteryPagerAdapter2(AcEventLottery activity,
                                android.support.v4.app.FragmentManager fm) {
        super(fm);
        pageTitles = activity.getResources().getStringArray(
                R.array.ac_event_array_lottery);
        this.lottery = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, and any position other than 0 maps to the top
        // fragment.
        if (position == 0) {
            return LotteryCodeFragment.newInstance();
        } else {
            return LotteryTopFragment.newInstance();
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored rather than passed on.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    /**
     * Empty, so the superclass does not remove fragments that leave the pager or save their state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    final AcEventLottery lottery;
}
