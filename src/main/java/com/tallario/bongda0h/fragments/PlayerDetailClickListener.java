/*
 * Opens PlayerInfoActivity for the dialog's player, passing its id converted to a string and its
 * name as the "playerid" and "playername" extras.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.PlayerInfoActivity;

class PlayerDetailClickListener implements View.OnClickListener {
	
	final PlayerInfoDialogTask owner;
	
	PlayerDetailClickListener(PlayerInfoDialogTask owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {

		Intent playerInfoIntent = new Intent(owner.fragment.getActivity(), PlayerInfoActivity.class);
		playerInfoIntent.putExtra("playerid", owner.player.getId() + "");
		playerInfoIntent.putExtra("playername", owner.player.getName());
		// Started from the fragment's activity, so the fragment must still be attached when this
		// is tapped.
		owner.fragment.getActivity().startActivity(playerInfoIntent);
	}

}
