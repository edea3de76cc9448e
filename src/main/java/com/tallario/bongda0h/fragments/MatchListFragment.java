/*
 * Shows a league table: it inflates the table layout and hands its list, progress bar and empty
 * view to a StandingsLoader that it runs at once. Every onCreateView starts a new loader, so a
 * recreated view loads again.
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
import com.tallario.bongda0h.services.StandingsLoader;

public class MatchListFragment extends Fragment {
	/**
	 * The key used to store the league id in the fragment arguments.
	 */
	private static final String ARG_LEAGUE_ID = "ARG_LEAGUE_ID";

	final static String[] teamNames = {"ManUtd", "Chelsea", "Ars", "Liver", 
		"ManCity"};

	public static MatchListFragment newInstance() {
    	return new MatchListFragment();
    }

	/**
	 * Puts the league id into the arguments Bundle, which Android keeps when it recreates the
	 * fragment.
	 */
	public static MatchListFragment newInstance(int leagueId) {
    	MatchListFragment f = new MatchListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEAGUE_ID, leagueId);
        f.setArguments(args);
        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.league_pager_item_table, null);
	    initViews(view);
	    return view;
	}

	private void initViews(View view) {
		// The loader takes the list, the progress bar and the empty-state view, so it can control
		// loading, data and empty states itself.
		PatchedExpandableListView lvStandings = (PatchedExpandableListView) view.findViewById(R.id.lvLeagueTable);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarMatchDetailTable);
		TextView emptyView = (TextView) view.findViewById(R.id.imgNodataMatchDetailTable);
		StandingsLoader standingsLoader = new StandingsLoader(getActivity(), lvStandings, progressBar, emptyView);
		standingsLoader.execute();
	}
}
