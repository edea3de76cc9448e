/*
 * Supplies head-to-head pages from fragment instances the activity already holds, with two or
 * three tabs depending on hasMiddlePage. The title array chosen in the constructor sets the page
 * count, so its length must match the positions getItem can serve.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public class HeadToHeadPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
    private String titles[];
    final AcHeadToHead activity;

    public HeadToHeadPagerAdapter(AcHeadToHead achead, android.support.v4.app.FragmentManager aq)
    {
        super(aq);
        activity = achead;
        if (achead.hasMiddlePage())
        {
            titles = achead.getResources().getStringArray(R.array.ac_head_to_head);
        } else
        {
            titles = achead.getResources().getStringArray(R.array.ac_head_to_head_1);
        }
    }

    @Override
    public Fragment getItem(int i)
    {
        // With the middle page, positions 0, 1 and 2 map to scheduled, live and result. Without
        // it, 0 maps to scheduled and every other position maps to result.
        if (activity.hasMiddlePage())
        {
            if (i == 0)
            {
                return activity.scheduledFragment;
            }
            if (i == 1)
            {
                return activity.liveFragment;
            } else
            {
                return activity.resultFragment;
            }
        }
        if (i == 0)
        {
            return activity.scheduledFragment;
        } else
        {
            return activity.resultFragment;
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

    @Override
    public void unregisterDataSetObserver(DataSetObserver datasetobserver)
    {
        // Ignores null observers instead of passing them on to the superclass.
        if (datasetobserver != null)
        {
            super.unregisterDataSetObserver(datasetobserver);
        }
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
    }
}
