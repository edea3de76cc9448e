/*
 * Fetches the match list for the current day from match/list in the background, either replacing
 * or extending the cached list, and derives live, featured and per-league views from it. On the UI
 * thread it pushes these into the expandable list. State is shared through static UserSession
 * fields: lastLoadTime decides whether the day changed, overrideTimeMillis is sent back to the
 * server in the next URL, and cachedLists holds the previous refresh under "TO_DAY" plus
 * MatchesFragment.dayOffset. That cached list is also used to detect goals in followed matches.
 * When the day has changed, the cache is reset and the matches fragment is replaced instead of
 * updating the list.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tallario.bongda0h.MatchesFragment;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.MatchesAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.TeamStandingComparator;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LiveMatchesTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public PatchedExpandableListView listView;
    public TextView emptyView;
    /**
     * Set in doInBackground; todayMatches is the full list, and liveMatches and featuredMatches
     * are filtered views of it.
     */
    public ArrayList<MatchDetail> todayMatches, liveMatches, featuredMatches;
    /**
     * Group key to matches, built by ApiClient.groupMatchesByLeague; the followed matches are
     * added under "000143".
     */
    public HashMap<String, List<MatchDetail>> matchesByLeague;
    public SwipeRefreshLayout refreshLayout;
    public MatchesAdapter adapter;
    private EditText searchBox;
    /**
     * Reset to true in onPreExecute and set false only when UserSession.isSameDay says the last
     * load was on another day.
     */
    private boolean dayUnchanged = true;
    /**
     * Set when a followed match's total goals differ from the previous refresh, then consumed and
     * cleared in onPostExecute.
     */
    private boolean goalScored = false;

    public LiveMatchesTask(Context context, PatchedExpandableListView lv, TextView emptyView, EditText txtSearch) {
        this.context = context;
        this.listView = lv;
        this.emptyView = emptyView;
        this.searchBox = txtSearch;
    }

    public LiveMatchesTask(Context context1, PatchedExpandableListView listView, TextView emptyView, EditText soTPhong, SwipeRefreshLayout refreshLayout) {
        this.context = context1;
        this.listView = listView;
        this.emptyView = emptyView;
        this.searchBox = soTPhong;
        this.refreshLayout = refreshLayout;
    }

    private void playGoalSound() {
        MediaPlayer mp = MediaPlayer.create(context, R.raw.goal);
        mp.setOnCompletionListener(new PlayerReleaseListener(this));
        mp.start();
    }

    protected Void fetchLiveMatches(Void... unused) {
        // kiem tra ngay cap nhua
        if (UserSession.lastLoadTime != 0) {
            Logger.debugLong("current_time_device", "" + UserSession.lastLoadTime);
            Logger.debugLong("current_time_device", "" + System.currentTimeMillis());
            dayUnchanged = UserSession.isSameDay(UserSession.lastLoadTime, System.currentTimeMillis());
            UserSession.lastLoadTime = System.currentTimeMillis();
        } else {
            UserSession.lastLoadTime = System.currentTimeMillis();
        }

        try {
            // The path carries the last ltup value the server returned and the time zone offset in
            // hours; the response's clear flag then says how to use it.
            String url = UserSession.dataApiUrl + "match/list/0/" + UserSession.overrideTimeMillis + "/" + UserSession.getTimezoneOffsetHours();
            String response = ApiClient.get(url);
            Logger.debugLong("json_live", response);
            JSONObject jsonObject = new JSONObject(response);
            UserSession.overrideTimeMillis = jsonObject.getInt("ltup");
            UserSession.lastRefreshTime = System.currentTimeMillis();
            // With clear true, the response replaces the list, and the raw JSON is saved in the
            // MATCHESPRE preferences under the cache key for the current dayOffset.
            if (jsonObject.getBoolean("clear")) {
                todayMatches = ApiClient.parseMatchList(response, context);
                try {
                    if (UserSession.cachedKeys != null && UserSession.cachedKeys.size() > 0) {
                        SharedPreferences pre1 = context.getSharedPreferences(
                                "MATCHESPRE", 0);
                        pre1.edit().putString(UserSession.cachedKeys.get(MatchesFragment.dayOffset), response).commit();
                    }
                } catch (Exception ex) {
                }
            } else {
                // With clear false, each parsed match is inserted at the front of the cached list
                // for this day, which is then re-sorted. A missing cached list makes add throw,
                // and the outer catch drops the rest of this refresh.
                ArrayList<MatchDetail> loadMoreMatches = ApiClient.parseMatchList(response, context);
                todayMatches = UserSession.cachedLists.get("TO_DAY" + MatchesFragment.dayOffset);
                for (int i = 0; i < loadMoreMatches.size(); i++) {
                    todayMatches.add(0, loadMoreMatches.get(i));
                }
                todayMatches = ApiClient.sortMatches(todayMatches);
            }

            // separate json
            liveMatches = ApiClient.liveOnly(todayMatches);

            featuredMatches = ApiClient.featuredOnly(todayMatches);

            // Group header rows are inserted before sorting with TeamStandingComparator.
            featuredMatches = ApiClient.withGroupHeaders(featuredMatches);
            Collections.sort(featuredMatches, new TeamStandingComparator());

            matchesByLeague = ApiClient.groupMatchesByLeague(featuredMatches, todayMatches);
            // When any followed match exists, a row with time "000143" and the followed-teams
            // label is put first in the featured list. The same key holds the followed matches in
            // matchesByLeague, which links the row to its children.
            if (ApiClient.followedMatches(todayMatches, context).size() > 0) {
                MatchDetail id143 = new MatchDetail();
                id143.setStadium(context.getResources()
                        .getString(R.string.doi_theo_doi));
                id143.setTime("000143");
                // featured add league header
                featuredMatches.add(0, id143);
                // The list of the previous refresh, to compare each followed match's goals with.
                ArrayList<MatchDetail> liveMatchesTmp = UserSession.cachedLists
                        .get("TO_DAY" + MatchesFragment.dayOffset);
                ArrayList<MatchDetail> followMatchesTmp = ApiClient.followedMatches(todayMatches, context);
                if (followMatchesTmp != null && followMatchesTmp.size() > 0
                        && liveMatchesTmp != null && liveMatchesTmp.size() > 0) {
                    // Matches are paired by title, ignoring case. A change in total goals, such as
                    // 1-0 before and 1-1 now, sets goalScored.
                    for (int n = 0; n < followMatchesTmp.size(); n++) {
                        for (int m = 0; m < liveMatchesTmp.size(); m++) {
                            if (followMatchesTmp.get(n).getTitle()
                                    .equalsIgnoreCase(liveMatchesTmp.get(m).getTitle())) {
                                if (followMatchesTmp.get(n).getHomeGoals()
                                        + followMatchesTmp.get(n).getAwayGoals() != liveMatchesTmp
                                        .get(m).getHomeGoals()
                                        + liveMatchesTmp.get(m).getAwayGoals()) {
                                    goalScored = true;
                                }
                            }
                        }

                    }
                }
                matchesByLeague.put("000143", ApiClient.followedMatches(todayMatches, context));
            }
        } catch (Exception e) {
        }

        // Failures above are swallowed and leave fields null, and each use in onPostExecute sits
        // in its own try.
        return null;
    }

    protected void applyMatches(Void aVoid) {
        // The goal sound plays even when the day changed.
        if (goalScored) {
            goalScored = false;
            playGoalSound();
        }

        if (dayUnchanged) {
            Logger.debugLong("isNotChangeDay", "true");
            try {
                // A non-empty result becomes the cached list for this day, and liveMatches is
                // cached under KEY_LIVE; an empty list leaves the old cache in place.
                if (todayMatches.size() > 0) {
                    MatchesAdapter adapter = (MatchesAdapter) listView.getExpandableListAdapter();
                    adapter.setMatchSource(todayMatches);
                    UserSession.cachedLists.put("TO_DAY" + MatchesFragment.dayOffset, todayMatches);
                    UserSession.cachedLists.put("KEY_LIVE", liveMatches);
                }
            } catch (Exception e) {
            }

            try {
                // The empty view is shown only when no match is live and UserSession.tempIntA is
                // 1.
                if (liveMatches.size() == 0 && UserSession.tempIntA == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                } else
                    emptyView.setVisibility(View.GONE);
            } catch (Exception ex) {
            }

            try {
                if (featuredMatches.size() > 0) {
                    // The first run builds the adapter and both listeners. Later runs only switch
                    // tab by the first of tempIntA, tempIntC or tempIntD that equals 1 (tabs 1, 2
                    // or 4), or else to tab 0.
                    if (listView.getAdapter() == null) {
                        adapter = new MatchesAdapter(context, featuredMatches,
                                matchesByLeague, todayMatches);

                        listView.setAdapter(adapter);
                        listView.setOnChildClickListener(new MatchClickListener(this));
                        // listener for selecting a group

                        listView.setOnGroupClickListener(new LeagueGroupClickListener(this));
                    } else {
                        if (UserSession.tempIntA == 1) {
                            // go to live mode
                            MatchesAdapter adapter = (MatchesAdapter) listView
                                    .getExpandableListAdapter();
                            adapter.switchTab(1);

                        } else if (UserSession.tempIntC == 1) {
                            ((MatchesAdapter) listView.getExpandableListAdapter())
                                    .switchTab(2);
                        } else if (UserSession.tempIntD == 1) {
                            ((MatchesAdapter) listView.getExpandableListAdapter())
                                    .switchTab(4);
                        } else {
                            ((MatchesAdapter) listView.getExpandableListAdapter())
                                    .switchTab(0);
                        }
                    }

                    // search box
                    if (!searchBox.getText().toString().matches("")) {
                        // Setting the text to itself fires any text watchers on the box again so
                        // the new list is filtered, and the cursor then moves to the end.
                        searchBox.setText(searchBox.getText().toString());
                        searchBox.setSelection(searchBox.getText().length());
                    }
                }
            } catch (Exception ex) {
            }
        } else {
            // On a day change the cache is dropped and tab 1's fragment is rebuilt. This needs
            // context to be a TabMainActivity; otherwise the cast throws and the catch ignores it.
            UserSession.resetCache();
            try {
                Logger.debugLong("isNotChangeDay", "false");
                TabMainActivity tabMainActivity = (TabMainActivity) context;
                tabMainActivity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentTab1, MatchesFragment.newInstance()).commit();
            } catch (Exception ex) {

            }
        }

        super.onPostExecute(aVoid);
        // The refresh spinner stops in both branches.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchLiveMatches(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        applyMatches(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Reset on each run so that only a day change found in doInBackground leads to the rebuild
        // path.
        dayUnchanged = true;
        super.onPreExecute();
    }

}
