/*
 * Opens MatchActivity for the tapped child row of the matches list, started from the owning task's
 * context.
 */
package com.tallario.bongda0h.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.UserSession;

class MatchClickListener implements ExpandableListView.OnChildClickListener {
    final LiveMatchesTask task;

    MatchClickListener(LiveMatchesTask liveMatchesTask) {
        task = liveMatchesTask;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // The match is kept in UserSession.currentMatch and is also passed serialized under
        // "matchdetailkey".
        UserSession.currentMatch = (MatchDetail) parent.getExpandableListAdapter().getChild(
                groupPosition, childPosition);
        Intent invite = new Intent(task.context, MatchActivity.class);
        Bundle invitebundle = new Bundle();
        invitebundle.putSerializable("matchdetailkey", (MatchDetail) parent.getExpandableListAdapter().getChild(
                groupPosition, childPosition));
        invite.putExtras(invitebundle);
        task.context.startActivity(invite);
        // Returning false reports the click as not handled, so the list's default child-click
        // handling still runs.
        return false;
    }
}
