/*
 * Shows one match's head-to-head challenges in a ViewPager of HeadToHeadPagerAdapter pages under a
 * sliding tab bar. onCreate reads the match id, the status and the ready-challenge count from the
 * intent and starts MatchLoadTask2. It then creates three HeadToHeadFragment2 instances, using
 * arguments 2, 1 and 3 for the live, scheduled and result fields, and only after that creates the
 * adapter, which receives this activity. A live match opens on the second page. onResume consumes
 * static flags from HthBetDetailFragment and BuyActivity to recheck balances or reload user info.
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
import com.tallario.bongda0h.fragments.HeadToHeadFragment2;
import com.tallario.bongda0h.fragments.HthBetDetailFragment;
import com.tallario.bongda0h.services.UserInfoTask;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

public class AcHeadToHead extends BaseActivity {
	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	private HeadToHeadPagerAdapter pagerAdapter;

	TextView eventNameView;

	/**
	 * Status 1 is the only value treated as live. The intent default of 0 is not live.
	 */
	final boolean isLive() {
		return status == 1;
	}

	String matchId;

	/**
	 * Uses the stored field when AppUtils.isValidText accepts it; otherwise it reads the same
	 * intent extra again.
	 */
	public String getMatchId() {
		return AppUtils.isValidText(matchId) ? matchId : getIntent()
				.getStringExtra("ac_head_to_head_match_id");
	}

	private int status;
	private long challengeReady;

	public long getChallengeReady() {
		return challengeReady;
	}

	/**
	 * The middle page lists the ready challenges, so it is there only when the match has some.
	 */
	final boolean hasMiddlePage() {
		// A count of 0 or below, including the intent default of 0, means there is no middle page.
		return challengeReady > 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_hth);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_ac_hth);
		setSupportActionBar(toolbar);

		Drawable drawable = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		drawable.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);
		toolbar.setNavigationOnClickListener(new HeadToHeadBackListener(this));

		setTitle("");

		matchId = getIntent().getStringExtra(
				"ac_head_to_head_match_id");
		status = getIntent().getIntExtra(
				"ac_head_to_head_status_id", 0);
		challengeReady = getIntent().getLongExtra(
				"ac_head_to_head_challenge_ready", 0);
		Logger.debugLong("challenge_ready_number", "" + challengeReady);

		eventNameView = (TextView) findViewById(R.id.tvAcEventName);

		viewPager = (ViewPager) findViewById(R.id.viewpager_ac_event);
		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_ac_event);

		new MatchLoadTask2(this).execute();

		liveFragment = HeadToHeadFragment2.newInstance(2);
		scheduledFragment = HeadToHeadFragment2.newInstance(1);
		resultFragment = HeadToHeadFragment2.newInstance(3);

		pagerAdapter = new HeadToHeadPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.white));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPagerWithMode(viewPager, 2);
		tabLayout.setOnPageChangeListener(new HeadToHeadPageListener(this));

		// Status 1 opens the second page (index 1); any other status stays on the first page.
		if (isLive())
			viewPager.setCurrentItem(1);

		AnalyticsHelper.trackScreen(this,
				getString(R.string.screen_challenge_detail));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	HeadToHeadFragment2 scheduledFragment;
	HeadToHeadFragment2 liveFragment;
	HeadToHeadFragment2 resultFragment;

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the balance check, so the check runs once per time the flag
		// is set.
		if (HthBetDetailFragment.sCreated) {
			HthBetDetailFragment.sCreated = false;
			DialogHelper.checkBalances(this, false);
		}

		// Whichever screen resumes first after BuyActivity clears playing and reloads user info,
		// so the reload happens once per purchase visit.
		if (BuyActivity.playing) {
			BuyActivity.playing = false;

			new UserInfoTask(null, this).execute();
		}
	}

}
