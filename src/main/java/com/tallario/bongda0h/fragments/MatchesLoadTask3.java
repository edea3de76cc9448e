/*
 * Loads the event's matches for GameBetFragment2 and fills the fragment's lists for the selected
 * day. onPreExecute, on the UI thread, marks loading and clears any earlier results. loadMatches,
 * on a background thread, posts the request and writes allMatches, days, filteredMatches and
 * groupedMatches straight into the fragment. showMatches, back on the UI thread, attaches a new
 * BetListAdapter and sets up the day bar. Any exception in loading is only printed, and fields
 * already set keep their values.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.FeedComparator;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.adapter.BetListAdapter;
import com.tallario.bongda0h.model.Match;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class MatchesLoadTask3 extends AsyncTask<Void, Void, Void> {
    final GameBetFragment2 fragment;

    MatchesLoadTask3(GameBetFragment2 fragment) {
        this.fragment = fragment;
    }

    protected Void loadMatches(Void... params) {
        try {
            JSONObject obj = new JSONObject();
            // The hosting activity must be an AcEvent; otherwise the cast throws and nothing is
            // loaded.
            obj.put("event_id", ((AcEvent) fragment.getActivity()).getEventId());
            obj.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            // get current timezone
            obj.put("gmt", AppUtils.getTimezoneOffsetHours());
            Logger.debugLong("value", obj.toString());
            String json = ApiClient.post(AppUtils.userApiUrl + "event/matches", "event_info",
                    obj.toString());
            Logger.debugLong("json", json);
            fragment.allMatches = ApiClient.parseMatches(json, fragment.getActivity());
            Logger.debugLong("size", fragment.allMatches.size() + "");
            try {
                // A failing comparator leaves the list unsorted rather than stopping the load; the
                // same holds for days below.
                Collections.sort(fragment.allMatches, new FeedComparator());
            } catch (Exception ignored) {
            }
            // days is rebuilt from the sorted matches, but dayIndex is not reset, so getDayMatches
            // below uses whatever index the fragment holds (0 on a fresh fragment).
            fragment.days = fragment.distinctDays(fragment.allMatches);
            try {
                Collections.sort(fragment.days, new FeedComparator(1));
            } catch (Exception ignored) {
            }
            ArrayList<Match> matches = fragment.getDayMatches();
            fragment.filteredMatches = GameBetFragment2.copyList(matches);
            // Same pipeline as the day arrows: one match per league as the group headers, then all
            // of the day's matches under each league.
            fragment.filteredMatches = fragment.removeDuplicates(fragment.filteredMatches);
            fragment.groupedMatches = fragment.groupByLeague(fragment.filteredMatches, matches);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        GameBetFragment2.loading = true;
        fragment.progressBar.setVisibility(View.VISIBLE);

        // A non-null adapter means an earlier load was shown; its lists are emptied and the
        // adapter is told its data is invalid.
        if (fragment.listView.getAdapter() != null) {
            fragment.filteredMatches.clear();
            fragment.groupedMatches.clear();
            ((BetListAdapter) fragment.listView.getExpandableListAdapter()).notifyDataSetInvalidated();
        }
    }

    protected void showMatches(Void result) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // If allMatches is null because loading failed, this throws, and the catch sets
            // loading false.
            if (fragment.allMatches.size() > 0) {
                fragment.listView.setAdapter(new BetListAdapter(fragment.getActivity() ,fragment.filteredMatches,
                        fragment.groupedMatches));
                GameBetFragment2.loading = true;

                fragment.updateDayHeader();

                if (fragment.days.size() > 1) {
                    fragment.timeLayout.setVisibility(View.VISIBLE);
                } else if (fragment.days.size() == 1) {
                    fragment.timeLayout.setVisibility(View.VISIBLE);
                    fragment.backButton.setVisibility(View.GONE);
                    fragment.nextButton.setVisibility(View.GONE);
                }
            } else
                GameBetFragment2.loading = false;
        } catch (Exception e) {
            e.printStackTrace();
            GameBetFragment2.loading = false;
        }

        super.onPostExecute(result);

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
