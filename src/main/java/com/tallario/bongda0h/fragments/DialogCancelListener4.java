/*
 * Finishes the hosting activity of the task's fragment when the challenge summary dialog is
 * cancelled, closing the screen the bet was made from.
 */
package com.tallario.bongda0h.fragments;

import android.content.DialogInterface;

class DialogCancelListener4 implements DialogInterface.OnCancelListener {
    final ChallengeSubmitTask task;

    DialogCancelListener4(ChallengeSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.fragment.getActivity().finish();
    }
}
