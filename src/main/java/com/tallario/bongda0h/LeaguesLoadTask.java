package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.adapter.LeagueChooserAdapter;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.storage.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads league groups and their leagues from the database off the UI thread. Then it installs the
 * adapter and the search and click listeners.
 */
class LeaguesLoadTask extends AsyncTask<Void, Void, Void> {

    final ChooseLeaguesActivity activity;
    
    LeaguesLoadTask (ChooseLeaguesActivity activity) {
        super();
        this.activity = activity;
    }
    
    protected Void loadLeagues (Void... params) {
	// Load the league groups sorted by name
	DatabaseHelper db = new DatabaseHelper(activity.getApplicationContext());
	db.openWritableDatabase();
	activity.leagues = db.getAllLeagueGroups();
	// Sorting happens before filtering, so the surviving groups keep sorted order.
	Collections.sort(activity.leagues, new LeagueNameComparator(this));
	
	 // Dung de loc bo nhung ten giai dau khong co trong mang
	activity.teams = db.getAllLeagues();
	int leaguesSize = activity.leagues.size();
	for (int i = 0; i < leaguesSize; i++) {
	    int ballId = activity.leagues.get(i).getBallId();
	    // Store all items in this league
	    ArrayList<League> matchesInLeague = new ArrayList<League>();
	    // Find and store the leagues that have the key of group i in matchesInLeague
	    for (int j = 0; j < activity.teams.size(); j++) {
		if (activity.teams.get(j).getGroupId() == ballId) {
			matchesInLeague.add(activity.teams.get(j));
		}
	    }
	    if (matchesInLeague.size() > 0) {
		// Store all matches in this league in the table
		activity.teamsByLeague.put("" + ballId, matchesInLeague);
	    } else {
		// Empty groups are removed. Decrementing both i and leaguesSize re-checks the element
		// shifted into slot i, e.g. removing index 2 of 5 leaves 4 and checks index 2 again.
		activity.leagues.remove(i);
		leaguesSize--;
		i--;
	    }
	}
	db.close();
	return null;
    }
    
    protected void showLeagues (Void result) {
        LeagueChooserAdapter leagueAdapter = null;
        // isLeague == 1 uses the three-argument adapter. Any other value uses the four-argument
        // one with 0.
        if (activity.isLeague == 1) {
        leagueAdapter = new LeagueChooserAdapter(activity.getApplicationContext(), activity.leagues, activity.teamsByLeague);
        } else {
            leagueAdapter = new LeagueChooserAdapter(activity.getApplicationContext(), activity.leagues, activity.teamsByLeague,0);
        }

        activity.leaguesList.setAdapter(leagueAdapter);
        
        // Attached only after loading, since both listeners read leagues, teams and teamsByLeague.
        activity.searchInput.addTextChangedListener(new LeagueSearchWatcher(this));
        activity.leaguesList.setOnChildClickListener(new LeagueChildClickListener(this));
        super.onPostExecute(result);
    }
    
    @Override
    protected Void doInBackground(Void... params) {
	return loadLeagues(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
	showLeagues(result);
    }
}
