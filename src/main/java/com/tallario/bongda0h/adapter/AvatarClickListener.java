/*
 * Opens the account screen for the challenge's getStadium id when the row's avatar is tapped,
 * building a new DialogHelper from the adapter's context on each click.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.util.DialogHelper;

class AvatarClickListener implements View.OnClickListener {
    final HeadToHeadAdapter adapter;
    final MatchSchedule challenge;

    AvatarClickListener(HeadToHeadAdapter adapter, MatchSchedule challenge) {
        this.adapter = adapter;
        this.challenge = challenge;
    }

    @Override
    public void onClick(View v) {
        new DialogHelper(adapter.getContext()).openAccountScreen(challenge.getStadium());
    }
}
