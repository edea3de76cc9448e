/*
 * Handles a tap on a substitute row. A rating that parses as a number leads to
 * PlayerInfoDialogTask on the lineup fragment. Any other rating, or an exception from starting
 * that task, starts PlayerInfoActivity from the adapter's context with the player id string and
 * name as extras.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.PlayerInfoActivity;
import com.tallario.bongda0h.model.TeamStanding;

class SubstituteClickListener implements View.OnClickListener {
	
	final SubstituteAdapter adapter;
	final TeamStanding player;
	
	SubstituteClickListener(SubstituteAdapter _adapter, TeamStanding _player) {
		adapter = _adapter;
		player = _player;
	}
	
	@Override
	public void onClick(View arg0) {
		// Players with a numeric rating get the info dialog, others open PlayerInfoActivity
		try {
			@SuppressWarnings("unused")
			double mark = Double.parseDouble(player.getRate());
			
			new PlayerInfoDialogTask(adapter.fragment, player).execute();
		} catch (Exception e) {
			Intent intent = new Intent(adapter.getContext(), PlayerInfoActivity.class);
			intent.putExtra("playerid", ""+player.getPlayerId());
			intent.putExtra("playername", player.getTitle());
			adapter.getContext().startActivity(intent);
		}
	}
	
}
