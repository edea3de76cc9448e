/*
 * Handles a tap on a lineup avatar. If the player's rating parses as a number, it runs
 * PlayerInfoDialogTask for the lineup fragment. Otherwise it starts PlayerInfoActivity with the
 * player id, as a string, and the name as extras.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.PlayerInfoActivity;
import com.tallario.bongda0h.model.TeamStanding;

class LineupPlayerClickListener implements View.OnClickListener {
	
	final LineupAdapter adapter;
	final TeamStanding player;
	
	LineupPlayerClickListener(LineupAdapter _adapter, TeamStanding _player) {
		adapter = _adapter;
		player = _player;
	}
	
	@Override
	public void onClick(View v) {
		// Players with a numeric rating get the info dialog, others open PlayerInfoActivity
		try {
			// The parsed value is not used. The parse only serves as a test, and its exception, or
			// any exception from starting the dialog task, routes to the activity path.
			@SuppressWarnings("unused")
			double mark = Double.parseDouble(player.getRate());
			
			new PlayerInfoDialogTask(adapter.fragment, player).execute();
		} catch (Exception e) {
			Intent intent = new Intent(adapter.fragment.getActivity(), PlayerInfoActivity.class);
			intent.putExtra("playerid", ""+player.getPlayerId());
			intent.putExtra("playername", player.getTitle());
	        adapter.fragment.getActivity().startActivity(intent);
		}

	}
	
}
