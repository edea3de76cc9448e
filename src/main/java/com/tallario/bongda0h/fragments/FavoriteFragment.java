/*
 * Shows a screen with two tappable areas, each of which launches OtherActivity with a "posmenu"
 * extra: 2 for the team area and 1 for the league area. onCreateView hands this fragment to two
 * small listener classes, and those call back into the package-private open methods.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallario.bongda0h.OtherActivity;
import com.tallario.bongda0h.R;

public class FavoriteFragment extends Fragment {
	
	/**
	 * The "posmenu" value 2 selects the menu position OtherActivity opens on; openFavoriteLeague
	 * uses 1 instead.
	 */
	final void openFavoriteTeam() {
		Intent intent = new Intent(getActivity(), OtherActivity.class);
		intent.putExtra("posmenu", 2);
		startActivity(intent);
	}
	
	final void openFavoriteLeague() {
		Intent intent = new Intent(getActivity(), OtherActivity.class);
		intent.putExtra("posmenu", 1);
		startActivity(intent);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.frag_favorite, container, false);
		layout.findViewById(R.id.layoutFavoriteTeam).setOnClickListener(new FavoriteTeamClickListener(this));
		layout.findViewById(R.id.layoutFavoriteLeague).setOnClickListener(new FavoriteLeagueClickListener(this));
		return layout;
	}
	
}
