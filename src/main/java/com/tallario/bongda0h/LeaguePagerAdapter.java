/*
 * Supplies the pages of LeagueActivity's pager. Page 0 is a league table, and the other pages are
 * match lists built with an int argument of 2 or 3. The page count and the page titles both come
 * from the league_array string resource.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tallario.bongda0h.fragments.LeagueTableFragment;
import com.tallario.bongda0h.fragments.MatchListFragment;

public class LeaguePagerAdapter extends FragmentPagerAdapter {
    private final String[] leagueTitles;
    final LeagueActivity activity;

    public LeaguePagerAdapter(LeagueActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        leagueTitles = activity.getResources().getStringArray(R.array.league_array);

    }

    /**
     * The body is empty, so this adapter does not detach or destroy pages that leave the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public Fragment getItem(int position) {
        // Position 1 gets MatchListFragment.newInstance(2), and every position from 2 upward gets
        // newInstance(3). If league_array held five titles, for example, pages 2, 3 and 4 would
        // all be that same kind of list.
        if (position == 0) {
            return LeagueTableFragment.newInstance();
        } else if (position == 1) {
            return MatchListFragment.newInstance(2);
        } else {
            return MatchListFragment.newInstance(3);
        }
    }

    @Override
    public int getCount() {
        return leagueTitles.length;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return leagueTitles[position];

    }

    /**
     * A null observer is ignored here rather than passed to the superclass.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }

    }
}
