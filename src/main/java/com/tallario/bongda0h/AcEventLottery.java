/*
 * Shows a lottery event with the same toolbar, name label and sliding tabs as the event screen,
 * but its pages come from LotteryPagerAdapter2. The event id and the playing flag are kept in
 * instance fields and are read from the intent before the adapter is created. After the views are
 * set up, onCreate records a screen view through AnalyticsHelper. Unlike AcEvent, it has no
 * onResume and leaves the pager on its first page.
 */
package com.tallario.bongda0h;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.util.AnalyticsHelper;

public class AcEventLottery extends android.support.v7.app.AppCompatActivity {
	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	private LotteryPagerAdapter2 pagerAdapter;

	private TextView eventNameView;

	/**
	 * Returns the id read in onCreate, or 0 before onCreate has run or when the intent has no id
	 * extra.
	 */
	public long getEventId() {
		return eventId;
	}

	private long eventId;

	private boolean playing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_event);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_ac_event);
		setSupportActionBar(toolbar);

		Drawable drawable = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		drawable.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);
		toolbar.setNavigationOnClickListener(new LotteryBackClickListener(this));

		setTitle("");

		eventId = getIntent().getLongExtra("ac_event_keyeventid", 0);
		playing = getIntent().getBooleanExtra("ac_event_playing",
				false);

		eventNameView = (TextView) findViewById(R.id.tvAcEventName);

		viewPager = (ViewPager) findViewById(R.id.viewpager_ac_event);
		pagerAdapter = new LotteryPagerAdapter2(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_ac_event);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.white));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPagerWithMode(viewPager, 2);
		tabLayout
				.setOnPageChangeListener(new AcEventLotteryPageListener(this));

		// The intent must carry ac_event_keyeventname, because toUpperCase is called directly on
		// the returned value.
		eventNameView.setText(getIntent().getStringExtra(
				"ac_event_keyeventname").toUpperCase());

		// Runs once per onCreate, so an activity that is recreated, for example after rotation,
		// records the screen again.
		AnalyticsHelper.trackScreen(this, getString(R.string.screen_lottery));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

}
