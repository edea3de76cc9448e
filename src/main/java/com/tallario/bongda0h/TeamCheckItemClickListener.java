/*
 * Handles row taps in the league step of the first-run picker. The check image's visibility is the
 * state. A tap flips it and sets checked to 0 or 1 on the tapped item and on the activity's
 * leagues entry at the same position.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tallario.bongda0h.model.League;

class TeamCheckItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final FirstChooseTeamActivity activity;

    TeamCheckItemClickListener(FirstChooseTeamActivity firstchooseteamactivity) {
        activity = firstchooseteamactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ImageView imageview = (ImageView) view.findViewById(R.id.imgCheckLvChooseTeams);
        League league = (League) adapterview
                .getItemAtPosition(i);
        if (imageview.isShown()) {
            imageview.setVisibility(View.GONE);
            league.setChecked(0);
            // The leagues list must be in adapter order, because the final step stores entries
            // from it that are checked == 1.
            activity.leagues.get(i).setChecked(0);
        } else {
            imageview.setVisibility(View.VISIBLE);
            league.setChecked(1);
            activity.leagues.get(i).setChecked(1);
        }
    }
}
