/*
 * Handles row taps in the team step of the first-run picker. The visibility of the check image is
 * the toggle state. Each tap flips it and sets attendance to 0 or 1 on the tapped item and on the
 * activity's teams entry at the same position.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tallario.bongda0h.model.MatchResult;

class LeagueCheckItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {

    final FinishChooseTeamClickListener parent;

    LeagueCheckItemClickListener(FinishChooseTeamClickListener finishchooseteamclicklistener) {
        parent = finishchooseteamclicklistener;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ImageView imageview = (ImageView) view.findViewById(R.id.imgCheckLvChooseTeams);
        MatchResult matchresult = (MatchResult) adapterview
                .getItemAtPosition(i);
        // A visible check means the row was selected, so this tap clears it.
        if (imageview.isShown()) {
            imageview.setVisibility(View.GONE);
            matchresult.setAttendance(0);
            // The shared teams list is updated as well as the adapter item. The final step reads
            // the list, and it needs matching positions to do so.
            parent.activity.teams.get(i).setAttendance(0);
        } else {
            imageview.setVisibility(View.VISIBLE);
            matchresult.setAttendance(1);
            parent.activity.teams.get(i).setAttendance(1);
        }
    }
}
