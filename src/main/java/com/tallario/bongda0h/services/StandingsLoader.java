/*
 * Fetches the league table for the currently selected match in the background, groups the rows
 * under filtered headers and binds them to an expandable list with LeagueTableAdapter, or shows
 * the empty view when no rows arrive. Headers are built from the parsed rows and filtered, and
 * only then is each header's child list collected, so these three steps must keep this order.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.adapter.LeagueTableAdapter;
import com.tallario.bongda0h.model.TeamSummary;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StandingsLoader extends AsyncTask<Void, Void, Void> {

    private Context context;
    private ExpandableListView expandableListView;
    private ProgressBar progressBar;
    private View emptyView;
    /**
     * Parsed table rows; null until doInBackground assigns them, and still null if the fetch
     * fails.
     */
    private ArrayList<TeamSummary> standings;
    private ArrayList<TeamSummary> headers;
    private HashMap<String, List<TeamSummary>> children;

    public StandingsLoader(Context context, ExpandableListView expandableListView, ProgressBar progressBar, View emptyView) {
        super();
        this.context = context;
        this.expandableListView = expandableListView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // UserSession.currentMatch must be set before execute(). If it is null, the exception
            // is caught and standings stays null, so the empty view is shown.
            String url = UserSession.dataApiUrl + "league/standing/" + UserSession.currentMatch.getTime();
            String table_json = ApiClient.fetch(url);
            Logger.debugLong("table_json", table_json);

            standings = new ArrayList<TeamSummary>();
            standings = ApiClient.parseStandings(table_json);
            Logger.debugLong("arrTable", standings.size() + "");

            headers = ApiClient.buildStandingHeaders(standings);
            headers = ApiClient.filterStandingHeaders(headers);
            Logger.debugLong("listDataHeader", headers.size() + "");
            children = ApiClient.groupStandingsByHeader(headers, standings);
            Logger.debugLong("listDataChild", children.size() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The progress bar is hidden before the check, so it disappears whether the load succeeded
        // or failed.
        progressBar.setVisibility(View.GONE);
        try {
            // The check looks at the parsed rows, not the headers; both a null result after a
            // failed fetch and an empty table lead to the empty view.
            if (standings != null && standings.size() > 0) {
                LeagueTableAdapter listAdapter = new LeagueTableAdapter(context, headers, children);
                expandableListView.setAdapter(listAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        super.onPostExecute(result);
    }

}
