/*
 * Hosts three history tabs in a ViewPager with a SlidingTabLayout. onCreateView creates the tab
 * fragments before setupViewPager, because SocialPagerAdapter.getItem returns them from this
 * fragment's fields. The static pendingTabIndex chooses the first tab shown and is then reset.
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

public class SocialFragment extends Fragment {

    /**
     * Read by SocialPagerAdapter: position 0 returns tabFragmentThree, 1 returns tabFragmentOne,
     * and any higher position returns tabFragmentTwo.
     */
    AccountHistoryFragment2 tabFragmentOne;
    AccountHistoryFragment tabFragmentTwo;
    HeadToHeadFragment tabFragmentThree;

    private static String sectionNumberArgKey = "ARG_SECTION_NUMBER";

    private SocialPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabs;
    /**
     * The tab index applied by the next setupViewPager call. It is then reset to 0, so it takes
     * effect only once.
     */
    public static int pendingTabIndex = 0;

    /**
     * Returns a new instance of SocialFragment
     */
    public static SocialFragment newInstance() {

        SocialFragment fragment = new SocialFragment();
        return fragment;
    }

    /**
     * Create view pager and set to child fragment n tab
     *
     * @param rootView
     */
    private void setupViewPager(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_social);

        // The adapter reads its titles from this fragment's resources in its constructor, so the
        // fragment must already be attached.
        pagerAdapter = new SocialPagerAdapter(this, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        slidingTabs = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs_social);
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setViewPagerWithMode(viewPager, 2);

        viewPager.setCurrentItem(pendingTabIndex);
        pendingTabIndex = 0;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_social, container, false);

        // New tab fragments are created on every onCreateView.
        tabFragmentOne = AccountHistoryFragment2.newInstance(0);
        tabFragmentTwo = AccountHistoryFragment.newInstance(0);
        tabFragmentThree = HeadToHeadFragment.newInstance();
        setupViewPager(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
