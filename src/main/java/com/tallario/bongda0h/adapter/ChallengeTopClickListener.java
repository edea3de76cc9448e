/*
 * Opens the account screen for one leaderboard row when it is tapped, passing that row's
 * getTeamName value to a DialogHelper built on the adapter's context.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.detail.PlayerStats;
import com.tallario.bongda0h.util.DialogHelper;

final class ChallengeTopClickListener implements View.OnClickListener {

	final ChallengeTopAdapter adapter;
	final PlayerStats user;
	
	ChallengeTopClickListener(ChallengeTopAdapter adapter,PlayerStats user){
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		
		// A new helper is made on each click; nothing is kept between taps.
		DialogHelper dialogHelper = new DialogHelper(
				adapter.context);
		dialogHelper.openAccountScreen(user
				.getTeamName());
	}

}
