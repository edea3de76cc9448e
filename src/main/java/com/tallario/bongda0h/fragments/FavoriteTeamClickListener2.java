/*
 * Item-click listener for the favorite teams list; on a click it reads the clicked row's
 * MatchResult from the adapter and holds the owning fragment.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.model.MatchResult;

class FavoriteTeamClickListener2 implements AdapterView.OnItemClickListener{
    final FavoriteTeamsFragment outerFragment;

    FavoriteTeamClickListener2(FavoriteTeamsFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
        // The cast throws ClassCastException if the adapter's item is not a MatchResult.
        MatchResult matchResult = (MatchResult) parent.getItemAtPosition(position);
    }
}
