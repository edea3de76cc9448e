/*
 * Starts a new HeadToHeadTask for the adapter and the row's challenge on each tap of the history
 * button, so no task instance is shared between clicks.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.MatchSchedule;

class SubmitChallengeListener implements View.OnClickListener {
    final HeadToHeadAdapter adapter;
    final MatchSchedule challenge;

    SubmitChallengeListener(HeadToHeadAdapter adapter, MatchSchedule challenge) {
        this.adapter = adapter;
        this.challenge = challenge;
    }

    @Override
    public void onClick(View v) {
        new HeadToHeadTask(adapter, challenge).execute();
    }
}
