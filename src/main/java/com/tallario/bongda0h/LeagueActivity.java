/*
 * Detail screen for one league, with tab pages and a follow toggle in the menu. onCreate sets
 * followState to 1 when the id of AppUtils.currentUser matches a saved league.
 * onCreateOptionsMenu, which runs after it, tints the follow icon from that state. Each toggle
 * flips the state, retints the icon, shows a toast, writes the change to the database and
 * increments the static AppUtils.defaultZero counter. onDestroy starts a TeamSyncTask when that
 * counter is above zero and then resets it.
 */
package com.tallario.bongda0h;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.services.TeamSyncTask;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

import java.util.ArrayList;

public class LeagueActivity extends android.support.v7.app.AppCompatActivity {

	private ViewPager viewPager;
	private SlidingTabLayout slidingTabs;
	/**
	 * 1 means followed and 0 means not followed; no other values are ever set.
	 */
	private int followState = 0;

	/**
	 * Without a stored user id, only the login dialog is shown and nothing else changes.
	 */
	private void toggleFollow(MenuItem item) {
		if (!AppUtils.hasUserId(getApplicationContext())) {
			DialogHelper.showLoginRequired(this);
		} else {
			// Every toggle is counted, so following and then unfollowing still triggers a sync in
			// onDestroy.
			AppUtils.defaultZero++;
			if (followState == 1) {
				followState = 0;
				item.setIcon(AppUtils.getTintedDrawable(getApplicationContext(),
						R.drawable.icon_follow, R.color.white));
				showToast(getResources().getString(R.string.bo_theo_doi_giai_dau)
						+ " " + AppUtils.currentUser.getName());
				// A fresh helper is opened and closed for each write.
				DatabaseHelper dbHelper = new DatabaseHelper(
						getApplicationContext());
				dbHelper.openWritableDatabase();
				dbHelper.deleteMyLeague(AppUtils.currentUser);
				dbHelper.close();

			} else {
				followState = 1;
				item.setIcon(AppUtils.getTintedDrawable(getApplicationContext(),
						R.drawable.icon_follow, R.color.new_color_active_1));
				showToast(getResources().getString(R.string.theo_doi_giai_dau)
						+ " " + AppUtils.currentUser.getName());
				DatabaseHelper dbHelper = new DatabaseHelper(
						getApplicationContext());
				dbHelper.openWritableDatabase();
				dbHelper.insertMyLeague(AppUtils.currentUser);
				dbHelper.close();
			}
		}

	}

	/**
	 * Shows the league name in white through an HTML font tag; it needs the action bar set up in
	 * onCreate.
	 */
	private void setStyledTitle() {
		String styledTextContent = "<font color=#ffffff>"
				+ AppUtils.currentUser.getName() + "</font>";
		Spanned styledText = Html.fromHtml(styledTextContent);
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(styledText);
	}

	private Toast toast;

	void showToast(String message) {
		// Cancelling the previous toast keeps quick repeated toggles from queueing messages.
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league);
		Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.tool_bar_league);
		setSupportActionBar(mActionBarToolbar);
		Drawable icon = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		icon.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		mActionBarToolbar.setNavigationIcon(icon);
		mActionBarToolbar.setNavigationOnClickListener(new LeagueBackClickListener(this));
		// mark the league as followed if it is among the saved leagues
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
			dbHelper.openWritableDatabase();
			ArrayList<League> myLeagues = dbHelper.getMyLeagues();
			for (int i = 0; i < myLeagues.size(); i++) {
				if (myLeagues.get(i).getId() == AppUtils.currentUser.getId()) {
					followState = 1;
					break;
				}
			}
			dbHelper.close();
		} catch (Exception e) {
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager_league);
		LeaguePagerAdapter adapter = new LeaguePagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs_league);
		slidingTabs
				.setSelectedIndicatorColors(getResources().getColor(R.color.white));
		slidingTabs.setViewPagerWithMode(viewPager, 2);
		AnalyticsHelper.trackScreen(this, getString(R.string.screen_leaguedetail));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_leagueactivity, menu);
		// If the item or icon lookup fails, the icon is left as inflated.
		try {
			if (followState == 1) {
				menu.findItem(R.id.action_folow_league).setIcon(
						AppUtils.getTintedDrawable(getApplicationContext(),
								R.drawable.icon_follow,
								R.color.new_color_active_1));
			} else {
				menu.findItem(R.id.action_folow_league).setIcon(
						AppUtils.getTintedDrawable(getApplicationContext(),
								R.drawable.icon_follow, R.color.white));
			}
		} catch (Exception e) {
		}
		setStyledTitle();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// sync follow changes made on this screen
		if (AppUtils.defaultZero > 0) {
			AppUtils.defaultZero = 0;

			try {
				TeamSyncTask teamSyncTask = new TeamSyncTask(
						getApplicationContext(), true, true);
				// A sync error is only logged, so destruction still completes.
				teamSyncTask.execute(new Void[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			consumed = true;
			break;
		case R.id.action_folow_league:
			toggleFollow(item);
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

}
