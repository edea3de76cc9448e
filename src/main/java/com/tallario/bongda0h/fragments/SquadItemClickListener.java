/*
 * Opens TeamActivity when any squad row is tapped.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.TeamActivity;

class SquadItemClickListener implements AdapterView.OnItemClickListener {
	final TeamSquadFragment squadFragment;

	SquadItemClickListener(TeamSquadFragment squadFragment) {
		this.squadFragment = squadFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The intent carries no extras, so every row opens the same screen whatever its position.
		Intent intent = new Intent(squadFragment.getActivity(), TeamActivity.class);
		squadFragment.startActivity(intent);
	}
}
