/*
 * Handles taps on league group rows of the list built by MatchLoadTask: it copies the row's league
 * data into UserSession and opens LeagueActivity.
 */
package com.tallario.bongda0h.services;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.LeagueActivity;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.UserSession;

class MatchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MatchLoadTask host;

    MatchGroupClickListener(MatchLoadTask host) {
        this.host = host;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        MatchDetail item = (MatchDetail) parent.getExpandableListAdapter().getGroup(groupPosition);
        // MatchLoadTask gives the followed-matches header this time value; returning true consumes
        // the tap, so that row neither opens a league nor collapses.
        if (item.getTime().equalsIgnoreCase("000143")) {// clicked on special
            // header
            return true;
        }
        Intent i = new Intent(host.context, LeagueActivity.class);
        // A new MatchDetail holding only time and summary replaces the session match, rather than
        // the tapped row itself.
        UserSession.currentMatch = new MatchDetail();
        UserSession.currentMatch.setTime(item.getTime());
        UserSession.currentMatch.setSummary(item.getSummary());
        UserSession.currentUser = new League();
        // Summary (the group) and time (the league id, see League.setCode) must be integer text or
        // parseInt throws.
        UserSession.currentUser.setId(Integer.parseInt(item.getSummary()));
        UserSession.currentUser.setName(item.getStadium());
        UserSession.currentUser.setCode(Integer.parseInt(item.getTime()));
        UserSession.currentUser.setLogoUrl(item.getDuration());
        host.context.startActivity(i);


        // False lets the list also expand or collapse the group.
        return false;
    }
}
