/*
 * Fetches statistics for the match shown by the hosting MatchActivity in the background, then
 * binds them to a list with StatBarAdapter or reveals the empty view when nothing usable came
 * back.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.StatBarAdapter;
import com.tallario.bongda0h.model.LeagueEntry;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;

public class MatchStatsLoader extends AsyncTask<Void, Void, Void> {

    private Context context;
    private ListView listView;
    private ProgressBar progressBar;
    private View emptyView;

    private ArrayList<LeagueEntry> stats;

    public MatchStatsLoader(Context context, ListView listView, ProgressBar progressBar, View emptyView) {
        super();
        this.context = context;
        this.listView = listView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The context must be a MatchActivity; any other context throws here, is caught, and
            // the load ends with the empty view.
            String url = UserSession.dataApiUrl + "match/stats/" + ((MatchActivity) context).getMatchId();
            String stats_json = ApiClient.fetch(url);
            Logger.debugLong("stats_json", stats_json);
            stats = ApiClient.parseMatchStats(stats_json);
            Logger.debugLong("arrMatchStats", stats.size() + "");
        } catch (Exception e) {
            // Resetting to null makes onPostExecute show the empty view even if parsing had
            // already assigned a list.
            stats = null;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The progress bar is hidden first, whatever the outcome, and an empty list is treated the
        // same as a failed load.
        progressBar.setVisibility(View.GONE);
        try {
            if (stats != null && stats.size() != 0) {
                StatBarAdapter adapter = new StatBarAdapter(context, R.layout.item_lv_stat_matchdetail, stats);
                listView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        super.onPostExecute(result);
    }

}
