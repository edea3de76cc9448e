package com.tallario.bongda0h.services;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.UserSession;

/**
 * Opens MatchActivity for the tapped match. The match is passed through UserSession.currentMatch,
 * not intent extras, so it must be set before the activity starts.
 */
class OpenMatchClickListener implements ExpandableListView.OnChildClickListener {
    final FixturesLoader owner;

    OpenMatchClickListener(FixturesLoader loader) {
        owner = loader;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int j, long l) {
        UserSession.currentMatch = (MatchDetail) expandableListView.getExpandableListAdapter().getChild(i, j);
        Intent intent = new Intent(owner.context, MatchActivity.class);
        owner.context.startActivity(intent);
        // Returns false, so the click is not marked as consumed.
        return false;
    }
}
