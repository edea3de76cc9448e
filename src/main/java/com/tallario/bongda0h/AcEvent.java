/*
 * Hosts an event screen with a toolbar that has a white back arrow, the event name in upper case,
 * and a ViewPager of AcEventPagerAdapter pages under a SlidingTabLayout. onCreate reads the event
 * id, the playing flag, the event type and the event name from the launching intent before it
 * builds the adapter and listeners, each of which receives this activity. The event id lives in a
 * static field. onResume consumes one-shot static flags from BetDetailFragment and BuyActivity to
 * recheck balances or reload user info.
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
import com.tallario.bongda0h.fragments.AccountHistoryFragment2;
import com.tallario.bongda0h.fragments.BetDetailFragment;
import com.tallario.bongda0h.services.UserInfoTask;
import com.tallario.bongda0h.util.DialogHelper;

public class AcEvent extends BaseActivity {
	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	private AcEventPagerAdapter pagerAdapter;

	private TextView eventNameView;

	/**
	 * Static, so each onCreate overwrites it, and getEventId on any instance returns the id of the
	 * most recently created AcEvent.
	 */
	public static long eventId;

	public long getEventId() {
		return eventId;
	}

	boolean hasGameTab;

	int eventType = 0;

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
		toolbar.setNavigationOnClickListener(new AcEventBackClickListener(this));

		setTitle("");

		// Falls back to 0 when the intent carries no id extra.
		eventId = getIntent().getLongExtra("ac_event_keyeventid", 0);
		hasGameTab = getIntent().getBooleanExtra("ac_event_playing",
				false);

		eventNameView = (TextView) findViewById(R.id.tvAcEventName);

		eventType = getIntent().getIntExtra("ac_event_type", 0);
		// Only type 0, which is also the default when the extra is absent, creates eventFragment;
		// any other type leaves it null.
		if (eventType == 0)
			eventFragment = AccountHistoryFragment2.newInstance(1);

		viewPager = (ViewPager) findViewById(R.id.viewpager_ac_event);
		pagerAdapter = new AcEventPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_ac_event);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.white));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPagerWithMode(viewPager, 2);
		tabLayout.setOnPageChangeListener(new PageChangeListener(this));
		// Opens on the second page (index 1) rather than the first.
		viewPager.setCurrentItem(1);

		// The intent must carry ac_event_keyeventname, because toUpperCase is called directly on
		// the returned value.
		eventNameView.setText(getIntent().getStringExtra(
				"ac_event_keyeventname").toUpperCase());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	AccountHistoryFragment2 eventFragment;

	@Override
	protected void onResume() {
		super.onResume();
		// BetDetailFragment.loaded is cleared before the balance check, so a later resume does not
		// repeat the check until the fragment sets the flag again.
		if (BetDetailFragment.loaded) {
			BetDetailFragment.loaded = false;
			DialogHelper.checkBalances(this, false);
		}

		// BuyActivity sets playing in its onCreate. Clearing it here means user info is reloaded
		// once per BuyActivity launch, by whichever screen that checks the flag resumes first.
		if (BuyActivity.playing) {
			BuyActivity.playing = false;
			new UserInfoTask(null, this).execute();
		}
	}
}
