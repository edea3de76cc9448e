/*
 * Click handler for a league row's remove button. It shows a toast, drops the league from its
 * country's in-memory list and refreshes the rows. It then deletes the league from the database,
 * bumps AppUtils.defaultZero and calls AppUtils.refreshExpandableLists.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

class LeagueRemoveListener implements View.OnClickListener {
	
	final League league;
	final int position;
	final MyLeaguesAdapter adapter;

	LeagueRemoveListener(MyLeaguesAdapter adapter, 
			League league, 
			int position) {
		this.adapter = adapter;
		this.league = league;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast(adapter.context.getResources().getString(R.string.bo_theo_doi_giai_dau) + " " + league.getName());

		// The map key is the country's ball id as a string, e.g. id 12 gives key "12". Position is
		// the group index captured when the row was bound.
		ArrayList<League> list = adapter.leaguesByCountry.get("" + adapter.countries.get(position).getBallId());
		list.remove(league);

		// If the removal empties that list, the country group is removed too, so no header is left
		// without leagues.
		if (adapter.leaguesByCountry.get("" + adapter.countries.get(position).getBallId()).size() == 0) {
			adapter.countries.remove(position);
		}

		adapter.notifyDataSetChanged();

		DatabaseHelper databaseHelper = new DatabaseHelper(adapter.context);
		databaseHelper.openWritableDatabase();
		databaseHelper.deleteMyLeague(league);
		databaseHelper.close();
		
		++AppUtils.defaultZero;
		AppUtils.refreshExpandableLists();
	}
}
