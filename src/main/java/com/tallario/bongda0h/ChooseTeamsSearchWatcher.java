/*
 * Filters the team chooser as the user types: on each text change it collects the activity's teams
 * whose stage text contains the typed text, ignoring case, and swaps in a fresh TeamChooserAdapter
 * over that subset.
 */
package com.tallario.bongda0h;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallario.bongda0h.adapter.TeamChooserAdapter;
import com.tallario.bongda0h.model.MatchResult;

import java.util.ArrayList;

class ChooseTeamsSearchWatcher implements TextWatcher {

    final ChooseTeamsActivity activity;

    ChooseTeamsSearchWatcher(final ChooseTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final ArrayList<MatchResult> temp = new ArrayList<>();
        for (int i = 0; i < activity.teams.size(); i++) {
            // Both sides are lower-cased, so typing "cup" matches a stage "World Cup"; an empty
            // query matches every team and restores the full list.
            if (activity.teams.get(i).getStage().toLowerCase().contains(s.toString().toLowerCase())) {
                temp.add(activity.teams.get(i));
            }
        }
        // The activity's teamAdapter field is replaced too, so later code sees the filtered
        // adapter.
        activity.teamAdapter = new TeamChooserAdapter(activity.getApplicationContext(), 0, temp);
        activity.teamsList.setAdapter(activity.teamAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
