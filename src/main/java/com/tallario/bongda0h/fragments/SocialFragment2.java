/*
 * Hosts a two-tab social section in a ViewPager with sliding tabs. Page 0 shows the FeedFragment
 * and page 1 the CommentsFragment. Both are created in onCreateView and handed out by
 * SocialPagerAdapter2. The selected page survives recreation through the static selectedPosition,
 * which onCreate restores from saved state and setupViewPager applies once. Switching pages or
 * refreshing cancels the feed's refresh timer and then reloads only the visible tab.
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

public class SocialFragment2 extends Fragment {

	private String logTag = "socialfragment";
	private static String argSectionKey = "ARG_SECTION_NUMBER";
	/**
	 * Static, so a value set before setupViewPager runs chooses the opening page. It is reset to 0
	 * once applied.
	 */
	public static int selectedPosition = 0;
	ViewPager viewPager;
	private SlidingTabLayout slidingTabs;
	private SocialPagerAdapter2 pagerAdapter;

	CommentsFragment firstTabFragment;
	FeedFragment secondTabFragment;
	
	public static SocialFragment2 newInstance() { 
		SocialFragment2 fragment = new SocialFragment2();
		return fragment;
 	} 

	private void setupViewPager(View rootView) { 
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_social);
		// Uses the activity's fragment manager, so the pages are managed at activity level rather
		// than as children of this fragment.
		pagerAdapter = new SocialPagerAdapter2(SocialFragment2.this, getActivity().getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		slidingTabs = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs_social);
		slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.white));
		slidingTabs.setViewPagerWithMode(viewPager, 2);
		slidingTabs.setOnPageChangeListener(new SocialPageChangeListener(this));
		// Position 0 is already the pager's default, so only a nonzero saved page needs to be
		// applied.
		if(SocialFragment2.selectedPosition != 0) {
			viewPager.setCurrentItem(SocialFragment2.selectedPosition);
			SocialFragment2.selectedPosition = 0;
		}
	}
	
	public void refreshCurrentTab() {
		Logger.debugLong("onResume", "Social");
		firstTabFragment.loaded = false;
		secondTabFragment.refreshing = false;
		pauseCurrentTab();
		// Item 0 is the feed and item 1 is the comments, matching SocialPagerAdapter2.getItem.
		switch (viewPager.getCurrentItem()) {
		case 0:
			secondTabFragment.reloadFeed();
			break;
		case 1:
			firstTabFragment.loadComments();
			break;
		default:
			break;
		}
	}
	
	public void pauseCurrentTab() {
		Logger.debugLong("onPause", "Social");
		secondTabFragment.cancelRefreshTimer();
	}
	
	public ViewPager getViewPager() {
		return viewPager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt("selected_account_position");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debugLong(logTag, "onCreateView");
		View rootView = inflater
				.inflate(R.layout.fragment_social, container, false);
		// New tab fragments are created on every view creation, and before setupViewPager, because
		// the adapter returns these fields from getItem.
		firstTabFragment = CommentsFragment.newInstance();
		secondTabFragment = FeedFragment.newInstance();
		setupViewPager(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		Logger.debugLong("onDestroy", "destroy_tivi");
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		Logger.debugLong(logTag, "onResume SOCIAL");
		// Comments are loaded on every resume, whichever tab is visible.
		firstTabFragment.loadComments();
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) { 
	    super.onSaveInstanceState(outState);
	    // onCreate reads this back when the fragment is recreated.
	    outState.putInt("selected_account_position", viewPager.getCurrentItem());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Logger.debugLong(logTag, "onStart SOCIAL");
	}
}
