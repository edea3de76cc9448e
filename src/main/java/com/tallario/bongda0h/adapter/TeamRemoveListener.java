/*
 * Remove-button handler for a followed team. It shows a toast, removes the team at its bound
 * position from the adapter's list and refreshes the rows. It then deletes the team from the
 * database, bumps AppUtils.defaultZero and calls AppUtils.refreshExpandableLists.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.util.AppUtils;

class TeamRemoveListener implements View.OnClickListener {
	
	final MatchResult team;
	final MyTeamsAdapter adapter;
	final int position;

	TeamRemoveListener(MyTeamsAdapter adapter, 
			MatchResult team,
			int position) {
		this.adapter = adapter;
		this.team = team;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast(adapter.getContext().getResources().getString(R.string.bo_theo_doi_doi_bong) + " " + team.getStage());

		// Removal is by index, so it relies on the position captured when the row was last bound.
		adapter.teams.remove(position);
		adapter.notifyDataSetChanged();
		
		DatabaseHelper databaseHelper = new DatabaseHelper(adapter.getContext());
		databaseHelper.openWritableDatabase();
		databaseHelper.deleteMyTeam(team);
		databaseHelper.close();
		
		++AppUtils.defaultZero;
		AppUtils.refreshExpandableLists();
	}
}
