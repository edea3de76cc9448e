/*
 * Handles taps on a league row in the favorite leagues list by publishing the tapped League
 * through static AppUtils fields and then opening LeagueActivity.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.LeagueActivity;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.AppUtils;

class LeagueChildClickListener implements ExpandableListView.OnChildClickListener {
    final FavoriteLeaguesFragment outerFragment;

    LeagueChildClickListener(FavoriteLeaguesFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                int childPosition, long id) {
        League league = ((League) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
        AppUtils.currentMatch = new MatchDetail();
        // The league's id and ballId are carried as strings in the time and summary fields of a
        // new MatchDetail, e.g. id 12 becomes "12".
        AppUtils.currentMatch.setTime(league.getId() + "");
        AppUtils.currentMatch.setSummary(league.getBallId() + "");
        // currentUser now refers to the adapter's own League object, so the display name set next
        // also changes that list item.
        AppUtils.currentUser = league;
        AppUtils.currentUser.setDisplayName(league.getCountry() + ": " + league.getName());
        Intent i = new Intent(outerFragment.getActivity() , LeagueActivity.class);
        outerFragment.startActivity(i);

        // Returning false reports the click as not consumed.
        return false;
    }
}
