/*
 * Filters the league chooser on every change of the search text. It reloads and sorts the league
 * groups from the database and keeps only groups that own at least one league whose name contains
 * the text. It stores those matches in activity.teamsByLeague and installs a new adapter. It reads
 * activity.teams as loaded by LeaguesLoadTask, which attaches this watcher only after that load.
 */
package com.tallario.bongda0h;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallario.bongda0h.adapter.LeagueChooserAdapter;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.storage.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

class LeagueSearchWatcher implements TextWatcher {
	final LeaguesLoadTask leaguesTask;
	
	LeagueSearchWatcher (LeaguesLoadTask leaguesTask) {
		this.leaguesTask = leaguesTask;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	    int leaguesSize;
	DatabaseHelper db = new DatabaseHelper(leaguesTask.activity.getApplicationContext());
	db.openWritableDatabase();
	leaguesTask.activity.leagues = db.getAllLeagueGroups();
	Collections.sort(leaguesTask.activity.leagues, new LeagueSearchComparator(this));
	
	db.close();
	    leaguesSize = leaguesTask.activity.leagues.size();
	    for (int i = 0; i < leaguesSize; i++) {
		int ballId = leaguesTask.activity.leagues.get(i).getBallId();
		// Store all items in this league
		ArrayList<League> matchesInLeague = new ArrayList<League>();
		// Find and store the leagues of group i whose name contains the search text
		for (int j = 0; j < leaguesTask.activity.teams.size(); j++) {
			if (leaguesTask.activity.teams.get(j).getGroupId() == ballId &&
					leaguesTask.activity.teams.get(j).getName().toLowerCase().contains(s.toString().toLowerCase())) {
				matchesInLeague.add(leaguesTask.activity.teams.get(j));
			}
		}
		if (matchesInLeague.size() > 0) {
			// Store all matches in this league in the table
			leaguesTask.activity.teamsByLeague.put("" + ballId, matchesInLeague);
		} else {
			// Removing shifts later groups left, so both the size and i step back to revisit this
			// index. For example, with groups [A, B, C] and B empty, i=1 removes B, and the next
			// pass checks C at index 1.
			leaguesTask.activity.leagues.remove(i);
			leaguesSize--;
			i--;
		}
	    }
	
	LeagueChooserAdapter leagueAdapter = new LeagueChooserAdapter(leaguesTask.activity.getApplicationContext(), 
			leaguesTask.activity.leagues, leaguesTask.activity.teamsByLeague);
	leaguesTask.activity.leaguesList.setAdapter(leagueAdapter);
	}
}
