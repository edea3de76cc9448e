/*
 * Closes the challenge summary dialog when its OK view is tapped. Dismissing, unlike cancelling,
 * leaves the activity open.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final ChallengeSubmitTask task;
    final Dialog dialog;

    DismissDialogClickListener2(ChallengeSubmitTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
