/*
 * Loads the match list for one day in the background and shows it as league groups in an
 * expandable list. The background step takes the day's matches from UserSession.cachedLists, from
 * the network when AppConfig is enabled, or else from SharedPreferences. It then groups,
 * de-duplicates and sorts league headers, maps each header to its matches, and puts a
 * followed-matches header first when any are followed. The UI step caches the raw list and
 * installs a new MatchesAdapter and the two click listeners, which read context from this task.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import com.tallario.bongda0h.MatchesFragment;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.MatchesAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.AppConfig;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.TeamStandingComparator;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MatchLoadTask extends AsyncTask<Void, Void, Void> {

	private ArrayList<MatchDetail> matches;
	private MatchesAdapter adapter;
	int dayIndex;
	private String json;
	Context context;
	PatchedExpandableListView listView;
	private SwipeRefreshLayout refreshLayout;
	private ArrayList<MatchDetail> todayMatches;
	ProgressBar progressBar;
	int startOffset = 0;
	int maxProgress = 100;
	private HashMap<String, List<MatchDetail>> matchesByLeague;

	public MatchLoadTask(Context context,
			PatchedExpandableListView listView, int dayIndex,
			ProgressBar progressBar) {
		this.context = context;
		this.listView = listView;
		this.dayIndex = dayIndex;
		this.progressBar = progressBar;
	}

	

	public MatchLoadTask(Context context,
			PatchedExpandableListView listView, int dayIndex,
			ProgressBar progressBar, SwipeRefreshLayout refreshLayout) {
		this.context = context;
		this.listView = listView;
		this.dayIndex = dayIndex;
		this.progressBar = progressBar;
		this.refreshLayout = refreshLayout;
	}

	

	protected Void loadMatches(Void... params) {
		try {

			Logger.debugLong("json_match", "started loading" + dayIndex);

			// A cached list for this day skips both fetching and parsing; entries are written only
			// in showMatches after a non-empty result.
			if (UserSession.cachedLists.get(
					"TO_DAY" + dayIndex) != null) {

				todayMatches = UserSession.cachedLists
						.get("TO_DAY" + dayIndex);

			} else {

				// check enable
				AppConfig.getInstance(this.context);
				if (AppConfig.isEnabled()) {
					String httpTo = UserSession.dataApiUrl+"match/list/";

					// The path segment is the day relative to MatchesFragment.dayOffset: dayIndex
					// 5 with offset 3 requests match/list/2/0/ followed by the timezone offset in
					// hours.
					Logger.debugLong("link_https", httpTo + (dayIndex-MatchesFragment.dayOffset) + "/0/"
							+ UserSession.getTimezoneOffsetHours());

					json = ApiClient.getJSONFromUrl(httpTo  + (dayIndex-MatchesFragment.dayOffset)
							+ "/0/" + UserSession.getTimezoneOffsetHours());
					// Only the request for relative day 0 reads "ltup"; if that key is missing,
					// getLong throws, the outer catch runs and no list is shown.
					if (dayIndex == MatchesFragment.dayOffset) {
						JSONObject jsonObject = new JSONObject(json);
						UserSession.overrideTimeMillis = jsonObject
								.getLong("ltup");
						UserSession.lastRefreshTime = System
								.currentTimeMillis();
					}
				} else { // load from cache

					SharedPreferences pre = context
							.getSharedPreferences("MATCHESPRE",
									Context.MODE_PRIVATE);
					// The key comes from UserSession.cachedKeys by day index; with no stored value
					// json is the empty string.
					String cacheJson = pre
							.getString(
									UserSession.cachedKeys
											.get(dayIndex), "");

					json = cacheJson;

				}

				Logger.debugLong("TimeZone", "" + UserSession.getTimezoneOffsetHours());
				Logger.debugLong("json_match", json);

				todayMatches = ApiClient.parseMatchList(json, context);

				Logger.debugLong("arrSize", todayMatches.size()+"");

				todayMatches = ApiClient.normalizeMatches(todayMatches);

			}

			Logger.debugLong("arrSize", todayMatches.size()+"");

			// group array
			matches = ApiClient.groupMatches(todayMatches);

			matches = ApiClient.dedupeMatches(matches);

			// sort groups
			try {

				// A failing sort is ignored and the grouped order is kept.
				Collections.sort(matches, new TeamStandingComparator());

			} catch (Exception e) {

			}

			matchesByLeague = ApiClient
					.groupByLeague(matches, todayMatches);

			// add followed matches
			
			
				ArrayList<MatchDetail> followedMatches = ApiClient
						.filterFollowed(todayMatches, context);
				// The header row carries its title in stadium and the marker time "000143", which
				// both group click listeners treat as a header; it is inserted at index 0 and its
				// matches are stored under the same marker key.
				if (followedMatches.size() > 0) {

					MatchDetail matchDetail = new MatchDetail();
					matchDetail.setStadium(context.getResources().getString(
							R.string.doi_theo_doi));
					matchDetail.setTime("000143");
					matchDetail.setDuration(1);
					matches.add(0, matchDetail);

					matchesByLeague.put("000143", ApiClient
							.filterFollowed(todayMatches, context));

				}

		}catch (Exception e) {
			e.printStackTrace();

			Logger.debugLong("json_match", "err loadding");
		}

		return null;
	}

	protected void showMatches(Void result) {

		try {

			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}

			// An empty or failed load leaves the previous adapter and cache untouched, so the day
			// is fetched again next time.
			if (matches != null && matches.size() > 0) {

				UserSession.cachedLists.put(
						"TO_DAY" + dayIndex, todayMatches);

				adapter = new MatchesAdapter(context,
						matches, matchesByLeague, todayMatches);

				
				listView.setAdapter(adapter);
				if (UserSession.tempIntC == 1)
					((MatchesAdapter) listView.getExpandableListAdapter())
							.switchTab(2);
				if (UserSession.tempIntD == 1)
					((MatchesAdapter) listView.getExpandableListAdapter())
							.switchTab(4);

				listView.setOnChildClickListener(new MatchChildClickListener(this));

				listView.setOnGroupClickListener(new MatchGroupClickListener(this));

				// The context must be a TabMainActivity; any exception in this block, including a
				// failed cast, skips the refresh stop below.
				if (((TabMainActivity) context).getTabHost().getCurrentTabTag().equalsIgnoreCase("match0h")){
					((TabMainActivity) context).showTutorial(1);
				}
				
			}

			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// The progress bar may be null, and each use of it is guarded.
		if (this.progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}

		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadMatches(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showMatches(result);
	}
}
