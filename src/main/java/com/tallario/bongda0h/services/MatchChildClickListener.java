/*
 * Listener that a MatchLoadTask attaches to its match list; it uses the host's context to start
 * the detail screen.
 */
package com.tallario.bongda0h.services;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.UserSession;

/**
 * Opens MatchActivity for the tapped match, and leaves that row in UserSession.currentMatch.
 */
class MatchChildClickListener implements ExpandableListView.OnChildClickListener {
    final MatchLoadTask host;

    MatchChildClickListener(MatchLoadTask host) {
        this.host = host;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        UserSession.currentMatch = (MatchDetail) parent
                .getExpandableListAdapter().getChild(groupPosition,
                        childPosition);

        Intent i = new Intent(host.context, MatchActivity.class);

        // The match id is the row's title parsed as a long; non-numeric text throws
        // NumberFormatException out of the click.
        i.putExtra("matchid",
                Long.parseLong(UserSession.currentMatch.getTitle()));
        host.context.startActivity(i);

        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
