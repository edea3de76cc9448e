/*
 * Hosts three TV tabs in a ViewPager with a sliding tab strip, and sets the action bar title.
 * onCreateView creates the three child fragments first, then initViews builds TiviPagerAdapter2.
 * The adapter returns those stored instances by position, so they must exist before it is
 * attached. The current page is saved in onSaveInstanceState, put into the static selectedPosition
 * by onCreate, and applied once by initViews.
 */
package com.tallario.bongda0h.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.util.Logger;

public class TiviFragment2 extends Fragment {
    private static String sectionNumberKey = "ARG_SECTION_NUMBER";
    /**
     * This is static, so a position stored here before the view is built is applied once by
     * initViews and then reset to -1, so position 0 can be restored too.
     */
    public static int selectedPosition = -1;
    ChanelFragment channelFragment;
    ChanelSportFragment highlightFragment;
    LiveTvFragment liveTvFragment;
    private TiviPagerAdapter2 pagerAdapter;
    private View shareLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static TiviFragment2 newInstance() {
        return new TiviFragment2();
    }

    private void initViews(View rootView) {
        shareLayout = rootView.findViewById(R.id.layoutShareFragmentTivi);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_tivi);
        // Uses the activity's fragment manager rather than the child manager, so the pages are
        // registered with the activity.
        pagerAdapter = new TiviPagerAdapter2(this, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs_tivi);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.red_score));
        tabLayout.setViewPager(viewPager);
        // Opens on page 1 by default. A selectedPosition other than -1 overrides this.
        viewPager.setCurrentItem(1);
        if (selectedPosition != -1) {
            viewPager.setCurrentItem(selectedPosition);
            selectedPosition = -1;
        }
    }

    /**
     * The title is the fourth entry of the draw_array string array, colored through an HTML font
     * tag.
     */
    private void setupActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setTitle(Html.fromHtml(new StringBuilder().append("<font color=").append("#dc1d46").append(">").append(getResources().getStringArray(R.array.draw_array)[3]).append("</font>").toString()));

    }

    private android.support.v7.app.ActionBar getSupportActionBar() {
        // Assumes an AppCompatActivity host; any other host causes a ClassCastException.
        return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring writes the static field, which initViews reads and then resets.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_account_position");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        setupActionBar();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called, which is where the action bar is set up.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_tivi, container, false);
        // These must exist before initViews, since the pager adapter may ask for them as soon as
        // it is attached.
        channelFragment = ChanelFragment.newInstance();
        highlightFragment = ChanelSportFragment.newInstance();
        liveTvFragment = LiveTvFragment.newInstance();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.debugLong("onDestroy", "destroy_tivi");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page index is saved under the same key that onCreate reads back.
        outState.putInt("selected_account_position", viewPager.getCurrentItem());
    }
}
