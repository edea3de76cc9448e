package com.tallario.bongda0h;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.fragments.BetFragment;
import com.tallario.bongda0h.fragments.CmMatchFragment;
import com.tallario.bongda0h.fragments.LineupFragment;
import com.tallario.bongda0h.fragments.MatchOverviewFragment;
import com.tallario.bongda0h.fragments.MatchStatsFragment;
import com.tallario.bongda0h.model.LiveStatus;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.PredictionGroup;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.UserInfoTask;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Match screen: a header with the teams, the score and the status (a countdown before kick-off),
 * and a pager of the match tabs. It is opened with the "matchid" long extra, or with the match
 * already in AppUtils.currentMatch; "matchpos" picks the first tab (0 comments, 1 detail).
 */
public class MatchActivity extends android.support.v7.app.AppCompatActivity {

	String matchId;
	int matchStatus;
	int remainingSeconds;
	String label;
	Menu optionsMenu;

	TextView scoreText;
	TextView statusText;
	private TextView team1Text;
	private TextView team2Text;
	private ImageView team1Logo;
	private ImageView team2Logo;
	private ProgressBar progressBar;

	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	MatchPagerAdapter matchPagerAdapter;

	CmMatchFragment commentaryFragment;
	MatchOverviewFragment lineupFragment;
	BetFragment statsFragment;
	MatchStatsFragment eventsFragment;
	LineupFragment oddsFragment;
	Fragment newsFragment;

	private Timer matchTimer;

	public String getMatchId() {
		return matchId;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_match_detail);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		Drawable drawable = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		drawable.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);
		toolbar.setNavigationOnClickListener(new BackClickListener4(this));
		setTitle("");

		progressBar = (ProgressBar) findViewById(R.id.progressBarAcMatchDetail);
		scoreText = (TextView) findViewById(R.id.tvAcMatchDetailScore);
		statusText = (TextView) findViewById(R.id.tvAcMatchDetailStatus);
		team1Text = (TextView) findViewById(R.id.tvAcMatchDetailTeam1);
		team2Text = (TextView) findViewById(R.id.tvAcMatchDetailTeam2);
		team1Logo = (ImageView) findViewById(R.id.imgAcMatchDetailTeam1);
		team2Logo = (ImageView) findViewById(R.id.imgAcMatchDetailTeam2);
		viewPager = (ViewPager) findViewById(R.id.viewpager_ac_match_detail);
		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_ac_match_detail);

		// A match id from the starter is loaded by id. Otherwise the match the list left in
		// currentMatch is loaded again, so that the header shows its latest state.
		if (getIntent().hasExtra("matchid")) {
			long id = getIntent().getLongExtra("matchid", 0);
			matchId = String.valueOf(id);
			AppUtils.currentMatch = null;
			new MatchByIdLoadTask(this, id).execute();
		} else {
			matchId = AppUtils.currentMatch.getTitle();
			new MatchLoadTask(this).execute();
		}
	}

	/**
	 * Binds the header from AppUtils.currentMatch, then builds the tabs and starts the timers.
	 */
	void loadMatchData() {
		team1Text.setText(AppUtils.currentMatch.getHomeLineup());
		team2Text.setText(AppUtils.currentMatch.getAwayLineup());
		ImageLoader.getInstance().displayImage("http://img-api.livescore.example/teams/32/"
				+ AppUtils.currentMatch.getUrl() + ".png", team1Logo);
		ImageLoader.getInstance().displayImage("http://img-api.livescore.example/teams/32/"
				+ AppUtils.currentMatch.getDate() + ".png", team2Logo);
		try {
			matchStatus = Integer.parseInt(AppUtils.currentMatch.getStatus());
		} catch (Exception e) {
			matchStatus = 0;
		}
		// Status 1 has not started: the countdown runnable fills the header every second.
		if (matchStatus == 1) {
			remainingSeconds = (int) (AppUtils.currentMatch.getTimestamp() - System
					.currentTimeMillis() / 1000);
			scoreText.setText(AppUtils.formatDuration(remainingSeconds, this));
			statusText.setText(getResources().getString(R.string.chua_bat_dau));
		} else {
			scoreText.setText(AppUtils.currentMatch.getHomeGoals() + " - "
					+ AppUtils.currentMatch.getAwayGoals());
			statusText.setText(AppUtils.currentMatch.getRound());
		}

		commentaryFragment = CmMatchFragment.newInstance();
		lineupFragment = MatchOverviewFragment.newInstance(1);
		statsFragment = BetFragment.newInstance();
		eventsFragment = MatchStatsFragment.newInstance(3);
		oddsFragment = LineupFragment.newInstance(4);
		matchPagerAdapter = new MatchPagerAdapter(this, getSupportFragmentManager(), true,
				true, false);
		viewPager.setAdapter(matchPagerAdapter);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setTabViewIds(R.layout.item_tab_match_detail, R.id.imgTabMatchDetail);
		tabLayout.setViewPagerWithMode(viewPager, 3);
		tabLayout.setOnPageChangeListener(new MatchPageChangeListener(this));
		int page = getIntent().getIntExtra("matchpos", 1);
		viewPager.setCurrentItem(page);
		getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>"
				+ matchPagerAdapter.getPageTitle(page) + "</font>"));

		matchTimer = new Timer();
		matchTimer.schedule(new MatchTimerTask(this), 1000, 1000);
		// While the match runs, the header fetches the match and shows its score and minute every 20 s.
		if ((matchStatus > 1 && matchStatus < 5) || matchStatus == 6 || matchStatus == 7
				|| matchStatus == 14) {
			MatchUpdateTimerTask updateTimerTask = new MatchUpdateTimerTask() {
				@Override
				public void run() {
					MatchDetail match = ApiClient.parseMatch(ApiClient.get(AppUtils.dataApiUrl + "match/"
							+ matchId), getApplicationContext());
					AppUtils.liveStatus = match == null ? null : new LiveStatus(match);
					super.run();
				}
			};
			updateTimerTask.activity = this;
			matchTimer.schedule(updateTimerTask, 20000, 20000);
		}
	}

	/**
	 * The overview's event refresh also carries the match status, which the timers follow.
	 */
	public void applyMatchEvents(PredictionGroup events) {
		try {
			matchStatus = Integer.parseInt(events.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void screenShot(View view) {
		ArrayList<View> views = new ArrayList<View>();
		views.add(view);
		new ScreenshotShareTask(this, views).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_match_detail, menu);
		optionsMenu = menu;
		// The bell is tinted while the match is followed.
		if (AppUtils.isFollowingMatch(getApplicationContext(), matchId))
			menu.findItem(R.id.matchdetail_notify).setIcon(AppUtils.getTintedDrawable(
					getApplicationContext(), R.drawable.ic_notify, R.color.new_color_active_1));
		else
			menu.findItem(R.id.matchdetail_notify).setIcon(AppUtils.getTintedDrawable(
					getApplicationContext(), R.drawable.ic_notify, R.color.white));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.matchdetail_notify:
			if (AppUtils.isFollowingMatch(getApplicationContext(), matchId))
				new UnfollowMatchTask(this).execute();
			else
				new FollowMatchTask(this, true).execute();
			return true;
		case R.id.cmtary_experts:
			new ReviewLoadTask(this, progressBar, AppUtils.dataApiUrl + "match/review/"
					+ matchId).execute();
			return true;
		case R.id.share_matchdetail:
			screenShot(findViewById(R.id.layoutAcMatchDetailHeader));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The comment counts go back to a feed that opened this screen, then the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if (commentaryFragment != null)
			commentaryFragment.sendResultBack();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the buy screen: the balance is read again.
		if (BuyActivity.playing) {
			BuyActivity.playing = false;
			new UserInfoTask(new MatchEmptyCallback(this), this).execute();
		}
	}

	@Override
	protected void onDestroy() {
		if (matchTimer != null)
			matchTimer.cancel();
		super.onDestroy();
	}
}
