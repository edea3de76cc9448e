/*
 * Handles taps on league group rows: it stores the tapped row and a League built from its fields
 * in UserSession, then opens LeagueActivity.
 */
package com.tallario.bongda0h.services;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.LeagueActivity;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.UserSession;

class LeagueGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final LiveMatchesTask host;

    LeagueGroupClickListener(LiveMatchesTask host) {
        this.host = host;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        MatchDetail item = (MatchDetail) parent.getExpandableListAdapter().getGroup(groupPosition);
        // A row whose time is the marker "000143" is a header; returning true consumes the tap, so
        // the row neither opens a screen nor expands.
        if (item.getTime().equalsIgnoreCase("000143")) {// clicked on special
            // header
            return true;
        }
        Intent i = new Intent(host.context, LeagueActivity.class);
        UserSession.currentMatch = item;
        UserSession.currentUser = new League();
        // Summary and time must be integer text, or parseInt throws out of the click handler.
        UserSession.currentUser.setId(Integer.parseInt(item.getSummary()));
        UserSession.currentUser.setName(item.getStadium());
        UserSession.currentUser.setCode(Integer.parseInt(item.getTime()));
        UserSession.currentUser.setLogoUrl(item.getDuration());
        host.context.startActivity(i);

        // False lets the list also expand or collapse the group.
        return false;
    }
}
