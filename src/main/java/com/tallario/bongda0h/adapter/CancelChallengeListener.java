/*
 * Dialog button handler that starts a CancelChallengeTask for the stored adapter and match, then
 * cancels the dialog.
 */
package com.tallario.bongda0h.adapter;

import android.app.Dialog;
import android.view.View;

import com.tallario.bongda0h.model.MatchSchedule;

class CancelChallengeListener implements View.OnClickListener {
    final HeadToHeadAdapter fragment;
    final MatchSchedule match;
    final Dialog dialog;

    CancelChallengeListener(HeadToHeadAdapter fragment, MatchSchedule match, Dialog dialog) {
        this.fragment = fragment;
        this.match = match;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The task holds its own references, so the request runs on after the dialog is cancelled.
        new CancelChallengeTask(this.fragment, this.match).execute(new Void[0]);
        this.dialog.cancel();
    }
}
