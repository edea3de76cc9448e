/*
 * Holds three tabs in a ViewPager driven by a SlidingTabLayout. onCreateView creates the three tab
 * fragments before setupViews builds the GameVnpPagerAdapter around this fragment. The static
 * selectedPosition carries which page to open: onSaveInstanceState stores it, onCreate restores
 * it, and setupViews applies it once and resets it to 0. refreshCurrentTab and pauseTabs call into
 * each tab according to the current page.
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
import com.tallario.bongda0h.util.Logger;

public class GameVnpFragment extends Fragment {
    private static String sectionArg = "ARG_SECTION_NUMBER";
    /**
     * Static, so it is shared by all instances and can be set before a view exists.
     */
    public static int selectedPosition = 0;

    private SlidingTabLayout slidingTabs;
    private ViewPager pager;
    private GameVnpPagerAdapter pagerAdapter;

    EventListFragment firstTab;
    OngoingGameFragment secondTab;
    AccountHistoryFragment2 thirdTab;

    public static GameVnpFragment newInstance() {
        GameVnpFragment fragment = new GameVnpFragment();
        return fragment;
    }

    private void setupViews(final View contentView) {
        pager = (ViewPager) contentView
                .findViewById(R.id.viewpager_game_vnp);

        pagerAdapter = new GameVnpPagerAdapter(this,
                getActivity().getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        slidingTabs = (SlidingTabLayout) contentView
                .findViewById(R.id.sliding_tabs_game_vnp);
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        slidingTabs.setViewPagerWithMode(pager, 2);
        slidingTabs.setOnPageChangeListener(new GameVnpPageChangeListener(this));

        // Page 0 is the pager's default, so only other pages need setting. Resetting to 0 keeps
        // later views from reopening the same page.
        if (selectedPosition != 0) {
            pager.setCurrentItem(selectedPosition);
            selectedPosition = 0;
        }
    }

    public void refreshCurrentTab() {
        Logger.debugLong("onResume", "Social");
        // Clears static flags on all three tab classes before any tab is called.
        EventListFragment.loading = false;
        OngoingGameFragment.loaded = false;
        AccountHistoryFragment2.isLoaded = false;
        // The current page gets its loading call: loadEvents, loadData or refreshIfLoaded. The
        // other tabs get refresh, onRefreshTick or onHidden. For example, with page 1 current:
        // secondTab.loadData, firstTab.refresh, thirdTab.onHidden.
        switch (pager.getCurrentItem()) {
            case 0:
                firstTab.loadEvents();
                secondTab.onRefreshTick();
                thirdTab.onHidden();
                break;
            case 1:
                secondTab.loadData();
                firstTab.refresh();
                thirdTab.onHidden();
                break;
            case 2:
                secondTab.onRefreshTick();
                firstTab.refresh();
                thirdTab.refreshIfLoaded();
                break;
        }


    }

    /**
     * Makes, for every tab, the same call refreshCurrentTab makes for a tab that is not current,
     * and leaves the static flags untouched.
     */
    public void pauseTabs() {
        Logger.debugLong("onPause", "Social");
        firstTab.refresh();
        secondTab.onRefreshTick();
        thirdTab.onHidden();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState
                    .getInt("selected_account_position");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_game_vnp,
                container, false);

        // New tab instances are created on every view creation. They must exist before setupViews,
        // since the adapter is handed this fragment.
        firstTab = EventListFragment.newInstance(1);
        secondTab = OngoingGameFragment.newInstance(2);
        thirdTab = AccountHistoryFragment2.newInstance(0);
        setupViews(contentView);

        return contentView;
    }

    @Override
    public void onDestroy() {
        Logger.debugLong("onDestroy", "destroy_tivi");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the pager's current page, so a view must have been created.
        outState.putInt("selected_account_position", pager.getCurrentItem());
    }

}
