/*
 * Builds one page of a pager. newInstance stores the page number in the arguments, and
 * onCreateView inflates a shared list layout and hands its list, spinner and empty view to a
 * loader that fills them. Position 2 gets FixturesLoader; any other position gets StandingsLoader.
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
import com.tallario.bongda0h.services.StandingsLoader;

/**
 * A page of the team screen. Page 1 ("Home") shows the table of the selected league, page 2
 * ("Lịch Đấu") its fixtures, both in the league page layout.
 */
public class TeamPageFragment extends Fragment {

    /**
     * The system recreates fragments through the no-argument constructor, so the page number
     * travels in the arguments Bundle, which it restores, instead of in a field.
     */
    public static Fragment newInstance(int page) {
        TeamPageFragment fragment = new TeamPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.league_pager_item_table, container, false);
        PatchedExpandableListView listView = (PatchedExpandableListView) rootView.findViewById(R.id.lvLeagueTable);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarMatchDetailTable);
        TextView emptyView = (TextView) rootView.findViewById(R.id.imgNodataMatchDetailTable);
        // Only exactly 2 selects fixtures; 1, 0 or any other number shows the standings.
        if (getArguments().getInt("position") == 2) {
            new FixturesLoader(getActivity(), listView, progressBar, emptyView).execute();
        } else {
            new StandingsLoader(getActivity(), listView, progressBar, emptyView).execute();
        }
        return rootView;
    }
}
