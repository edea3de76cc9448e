/*
 * Hosts three lottery tabs: a PrizeLotteryFragment and two BallTicketFragment pages created with
 * types 1 and 2. The activity keeps the two ticket fragments so that updateBallBalance and
 * updateCoinsBalance can tell them to reload.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.fragments.BallTicketFragment;
import com.tallario.bongda0h.fragments.PrizeLotteryFragment;

public class LotteryActivity extends BaseActivity {

	private Toolbar toolbar;
	ViewPager viewPager;
	SlidingTabLayout slidingTabs;
	LotteryPagerAdapter adapter;
	private String tag = "LotteryActiviti";
	private String[] titles;
	private BallTicketFragment firstFragment, secondFragment;

	/**
	 * Must run after setContentView. titles needs at least three entries, one per tab, in the
	 * order the tabs are added.
	 */
	private void initViews() {
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		viewPager = (ViewPager) findViewById(R.id.view_page_lottery);
		slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs_lottery);
		adapter = new LotteryPagerAdapter(this,
				getSupportFragmentManager());
		titles = getResources().getStringArray(R.array.loterry_array);
		firstFragment = BallTicketFragment.newInstance(1);
		secondFragment = BallTicketFragment.newInstance(2);
		adapter.addFragment(titles[0], new PrizeLotteryFragment());
		adapter.addFragment(titles[1], firstFragment);
		adapter.addFragment(titles[2], secondFragment);
		// A limit of 3 keeps all three pages alive while off screen.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		slidingTabs
				.setSelectedIndicatorColors(getResources().getColor(R.color.white));
		slidingTabs.setViewPagerWithMode(viewPager, 2);
	}

	/**
	 * Both update methods need initViews to have run first, or the fragment fields are null.
	 */
	public void updateBallBalance(){
		firstFragment.reloadTypeOne();
	}
	
	public void updateCoinsBalance(){
		secondFragment.reloadTypeTwo();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery);
		initViews();
	}
}
