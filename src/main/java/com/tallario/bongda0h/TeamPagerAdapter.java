/*
 * Pager adapter for the team screen with fixed, hard-coded titles, whose array length sets the
 * page count. getItem builds a new fragment on each call. It passes 1 and 2 to TeamPageFragment
 * for the first two pages and 3 to the squad and overview pages.
 */
package com.tallario.bongda0h;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tallario.bongda0h.fragments.MatchOverviewFragment;
import com.tallario.bongda0h.fragments.TeamPageFragment;
import com.tallario.bongda0h.fragments.TeamSquadFragment;

/**
 * Four titles give four pages. Position 2 ("Đội Hình") is the squad list, position 3
 * MatchOverviewFragment.newInstance(3).
 */
public class TeamPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
    private final String titles[] = {
        "Home", "L\u1ecbch \u0110\u1ea5u", "\u0110\u1ed9i H\u00ecnh", "Th\u1ea3o Lu\u1eadn"
    };
    final TeamActivity activity;

    public TeamPagerAdapter(TeamActivity teamactivity, android.support.v4.app.FragmentManager aq)
    {
        super(aq);
        activity = teamactivity;
    }

    @Override
    public Fragment getItem(int i)
    {
        if (i == 0)
        {
            return TeamPageFragment.newInstance(1);
        }
        if (i == 1)
        {
            return TeamPageFragment.newInstance(2);
        }
        if (i == 2)
        {
            return TeamSquadFragment.newInstance(3);
        } else
        {
            // Every position above 2 lands here, but getCount limits positions to 0 through 3.
            return MatchOverviewFragment.newInstance(3);
        }
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return titles[i];
    }

    /**
     * Empty override, so the superclass step for pages leaving range does not run.
     */
    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
    }
}
