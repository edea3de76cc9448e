/*
 * Loads all league groups from the local database on a background thread, sorts them by BallResult
 * text with TeamNameComparator, then binds them to the activity's expandable list with an adapter
 * and the group and child click listeners. The list lives in the activity's leagueGroups field,
 * written before onPostExecute reads it.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.adapter.LeagueExpandableAdapter;
import com.tallario.bongda0h.storage.DatabaseHelper;

import java.util.Collections;

class LoadTeamsTask extends AsyncTask<Void, Void, Void> {

    final ChooseTeamsActivityNew activity;

    LoadTeamsTask(ChooseTeamsActivityNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity.getApplicationContext());
        databaseHelper.openWritableDatabase();
        activity.leagueGroups = databaseHelper.getAllLeagueGroups();

        // Sorting here keeps the comparisons off the UI thread; onPostExecute only wraps the
        // sorted list.
        Collections.sort(activity.leagueGroups, new TeamNameComparator(this));
        databaseHelper.close();

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        final LeagueExpandableAdapter mAdapter = new LeagueExpandableAdapter(
                activity.getApplicationContext(),
                activity.leagueGroups);
        activity.leagueListView.setAdapter(mAdapter);
        // The listeners receive this task and reach the activity through its activity field.
        activity.leagueListView.setOnGroupClickListener(
                new GroupClickListener(this));
        activity.leagueListView.setOnChildClickListener(
                new ChildClickListener(this));
        super.onPostExecute(result);
    }
}
