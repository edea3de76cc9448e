/*
 * Opens MatchActivity for a match when clicked, passing match.getStartTime() under the "matchid"
 * extra and starting the activity from the adapter's context.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.MatchSchedule;

class MatchOpenListener implements View.OnClickListener {
    final HeadToHeadAdapter fragment;
    final MatchSchedule match;

    MatchOpenListener(HeadToHeadAdapter fragment, MatchSchedule match) {
        this.fragment = fragment;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), MatchActivity.class);
        i.putExtra("matchid", match.getStartTime());
        fragment.getContext().startActivity(i);
    }
}
