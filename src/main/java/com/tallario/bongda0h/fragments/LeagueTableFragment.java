/*
 * Shows a league table page. onCreateView inflates the layout and passes its expandable list,
 * progress bar and no-data text view to a FixturesLoader, which is started at once. No arguments
 * or state are kept, so each new view starts a fresh load.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.services.FixturesLoader;

public class LeagueTableFragment extends Fragment {

	public static LeagueTableFragment newInstance() {
		LeagueTableFragment fragment = new LeagueTableFragment();
		return fragment;
	}

	private void loadLeagueTable(View rootView) {
		
		PatchedExpandableListView lvMatchDetailTable = (PatchedExpandableListView) rootView.findViewById(R.id.lvLeagueTable);
		ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarMatchDetailTable);
		TextView imgNoData = (TextView) rootView.findViewById(R.id.imgNodataMatchDetailTable);
		new FixturesLoader(this.getActivity(), lvMatchDetailTable, progressBar, imgNoData).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the inflater does not apply the root's layout parameters
		// from the XML.
		View rootView = (ViewGroup) inflater.inflate(R.layout.league_pager_item_table, null);
		loadLeagueTable(rootView);
		return rootView;
	}

}
