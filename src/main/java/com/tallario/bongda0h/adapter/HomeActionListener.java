/*
 * Opens the account screen for whichever user getView placed on the home side of a row.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.util.DialogHelper;

class HomeActionListener implements View.OnClickListener {
    final HeadToHeadAdapter adapter;
    final MatchSchedule challenge;

    HomeActionListener(HeadToHeadAdapter adapter, MatchSchedule challenge) {
        this.adapter = adapter;
        this.challenge = challenge;
    }

    @Override
    public void onClick(View v) {
        DialogHelper dialogHelper = new DialogHelper(adapter.getContext());
        // Stage 1 puts the getStadium user at home; every other stage opens getReferee, the
        // reverse of GuestActionListener.
        if (challenge.getStage() == 1) {
            dialogHelper.openAccountScreen(challenge.getStadium());
        } else {
            dialogHelper.openAccountScreen(challenge.getReferee());
        }
    }
}
