/*
 * Forwards each tap on the team area to the owning FavoriteFragment, which starts OtherActivity
 * with menu position 2.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class FavoriteTeamClickListener implements View.OnClickListener {
	
	final FavoriteFragment fragment;
	
	FavoriteTeamClickListener(FavoriteFragment _fragment) {
		fragment = _fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openFavoriteTeam();
	}
	
}
