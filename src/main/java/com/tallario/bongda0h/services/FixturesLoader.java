/*
 * Loads the current user's league fixtures off the UI thread and shows them as an expandable list
 * grouped by header. doInBackground fetches and parses the schedule, sorts it, builds and filters
 * the group headers, groups fixtures under them and picks the first header that lies after the
 * current time. onPostExecute then binds the adapter or shows the empty view. The context, list
 * view and chosen index are package-visible so OpenMatchClickListener and ScrollToCurrentRunnable
 * can read them after binding.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.tallario.bongda0h.adapter.MatchListAdapter2;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.AscendingNumericComparator;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class FixturesLoader extends AsyncTask<Void, Void, Void> {

    Context context;
    PatchedExpandableListView listView;
    private ProgressBar progressBar;
    private View emptyView;
    private ArrayList<MatchDetail> headers;
    private HashMap<String, List<MatchDetail>> children;
    /**
     * Index of the first header whose timestamp is later than now, or of the last header when none
     * is; with headers at 100, 200 and 300 and now at 250 it becomes 2. It becomes -1 for an empty
     * header list.
     */
    int nextMatchIndex = 0;
    private ArrayList<MatchDetail> fixtures;

    public FixturesLoader(Context context, PatchedExpandableListView listView, ProgressBar progressBar, View emptyView) {
        super();
        this.context = context;
        this.listView = listView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String url = UserSession.dataApiUrl + "league/fixtures/" + UserSession.currentUser.getId();
            String schedule_json = ApiClient.fetch(url);
            Logger.debugLong("schedule_json", schedule_json);

            // fails early when the response is not a JSON array
            new JSONArray(schedule_json);
            fixtures = new ArrayList<>();
            fixtures = ApiClient.parseFixtures(schedule_json, context);
            try {
                // A comparator failure is swallowed, so loading continues with the list in
                // whatever order it was left.
                Collections.sort(fixtures, new AscendingNumericComparator());
            } catch (Exception e) {
            }
            headers = ApiClient.buildFixtureHeaders(fixtures);
            headers = ApiClient.filterFixtureHeaders(headers);
            nextMatchIndex = headers.size() - 1;
            long now_1 = System.currentTimeMillis();
            // A positive override takes the place of the device clock when picking the next match.
            if (UserSession.overrideTimeMillis > 0) {
                now_1 = UserSession.overrideTimeMillis;
            }
            for (int i = 0; i < headers.size(); i++) {
                try {
                    if (headers.get(i).getTimestamp() > now_1) {
                        nextMatchIndex = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.debugLong("listDataHeader", headers.size() + "");
            children = ApiClient.groupFixturesByHeader(headers, fixtures);
            Logger.debugLong("listDataChild", children.size() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressBar.setVisibility(View.GONE);

        try {
            // fixtures is null when the fetch or the array check fails, and empty when nothing
            // parsed; both cases show the empty view.
            if (fixtures == null || fixtures.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                MatchListAdapter2 listAdapter = new MatchListAdapter2(context, headers, children);
                listView.setAdapter(listAdapter);
                listView.setOnChildClickListener(new OpenMatchClickListener(this));
                // Posting defers the scroll to a later turn of the UI thread, after setAdapter has
                // returned.
                listView.post(new ScrollToCurrentRunnable(this));
            }
        } catch (Exception e) {
        }

        super.onPostExecute(result);
    }

}
