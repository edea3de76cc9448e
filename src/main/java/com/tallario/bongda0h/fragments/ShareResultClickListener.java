/*
 * When the summary dialog's share view is tapped, dismisses the dialog, disables the fragment's
 * bet inputs and sends the dialog's layoutDialogBetResult view to the hosting activity's
 * shareToFacebook with 4.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

import com.tallario.bongda0h.HeadToHeadDetailActivity;
import com.tallario.bongda0h.R;

import java.util.ArrayList;

class ShareResultClickListener implements View.OnClickListener {
    final ChallengeSubmitTask task;
    final Dialog dialog;
    final View view;

    ShareResultClickListener(ChallengeSubmitTask task, Dialog dialog, View view) {
        this.task = task;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Dismiss, not cancel, so DialogCancelListener4 does not finish the activity.
        dialog.dismiss();
        task.fragment.bet1Text.setEnabled(false);
        task.fragment.bet2Text.setEnabled(false);
        task.fragment.bet3Text.setEnabled(false);
        task.fragment.coinSeekBar.setEnabled(false);
        task.fragment.coinInput.setEnabled(false);

        ArrayList<View> views = new ArrayList<View>();
        // Only the result layout is captured. The hosting activity must be a
        // HeadToHeadDetailActivity, or the cast on the next statement throws after the inputs are
        // already disabled.
        views.add(view.findViewById(R.id.layoutDialogBetResult));

        ((HeadToHeadDetailActivity) task.fragment.getActivity()).shareToFacebook(views, 4);
    }
}
