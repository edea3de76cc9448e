/*
 * Opens the account screen for whichever user getView placed on the guest side of a row.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.util.DialogHelper;

class GuestActionListener implements View.OnClickListener {
    final HeadToHeadAdapter adapter;
    final MatchSchedule challenge;

    GuestActionListener(HeadToHeadAdapter adapter, MatchSchedule challenge) {
        this.adapter = adapter;
        this.challenge = challenge;
    }

    @Override
    public void onClick(View v) {
        DialogHelper dialogHelper = new DialogHelper(adapter.getContext());
        // Stage 1 shows the getReferee user as guest, so that id is opened; any other stage opens
        // getStadium, the mirror of HomeActionListener.
        if (challenge.getStage() == 1) {
            dialogHelper.openAccountScreen(challenge.getReferee());
        } else {
            dialogHelper.openAccountScreen(challenge.getStadium());
        }
    }
}
