/*
 * Forwards each tap on the league area to the owning FavoriteFragment, which starts OtherActivity
 * with menu position 1.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class FavoriteLeagueClickListener implements View.OnClickListener {
	
	final FavoriteFragment fragment;
	
	FavoriteLeagueClickListener(FavoriteFragment _fragment) {
		fragment = _fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openFavoriteLeague();
	}
	
}
