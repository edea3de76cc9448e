/*
 * Hosts a three-page ViewPager with sliding tabs over ChallengeMatchesFragment,
 * TopChallengesFragment and HeadToHeadFragment. onCreateView builds new tab fragments, hands them
 * to NewsPagerAdapter through its package fields, and attaches NewsPageChangeListener, which
 * reloads a page when it is selected. refreshCurrentTab clears all three loading flags and then
 * reloads only the visible page, so onCreateView must have run first.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.SlidingTabLayout;

public class NewsTabsFragment extends Fragment {
    private SlidingTabLayout tabLayout;
    ChallengeMatchesFragment firstTab;
    TopChallengesFragment secondTab;
    HeadToHeadFragment thirdTab;
    ViewPager pager;

    public static NewsTabsFragment newInstance() {
        NewsTabsFragment newstabsfragment = new NewsTabsFragment();
        return newstabsfragment;
    }

    public void refreshCurrentTab() {
        // Flags are cleared first so the reload below is not skipped as already in progress;
        // HeadToHeadFragment's flag is static, shared by every instance.
        thirdTab.loading = false;
        firstTab.loading = false;
        secondTab.loading = false;
        switch (pager.getCurrentItem()) {
            case 0:
                firstTab.loadMatches();
                break;

            case 1:
                secondTab.refresh();
                break;

            case 2:
                thirdTab.reloadList();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        setHasOptionsMenu(true);
        View view = layoutinflater.inflate(R.layout.fragment_news, viewgroup, false);

        // New tab instances each time the view is built; the adapter reads these fields, so they
        // must be set before it is created.
        firstTab = ChallengeMatchesFragment.newInstance();
        secondTab = TopChallengesFragment.newInstance();
        thirdTab = HeadToHeadFragment.newInstance();

        pager = (ViewPager) view.findViewById(R.id.viewpager_news);
        pager.setAdapter(new NewsPagerAdapter(this, getActivity().getSupportFragmentManager()));

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs_news);

        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));

        tabLayout.setViewPagerWithMode(pager, 2);

        tabLayout.setOnPageChangeListener(new NewsPageChangeListener(this));
        return view;
    }

}
