/*
 * Share action of the bet result dialog: closes the dialog, freezes the bet inputs and passes the
 * dialog's result layout to the host activity's shareBet.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

import com.tallario.bongda0h.BetDetailActivity;
import com.tallario.bongda0h.R;

import java.util.ArrayList;

class ShareClickListener implements View.OnClickListener {
    final PlaceBetTask2 task;
    final Dialog dialog;
    final View view;

    ShareClickListener(PlaceBetTask2 placeBetTask2, Dialog dialog, View view) {
        this.task = placeBetTask2;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ArrayList<View> viewsToShare;
        // Uses dismiss rather than cancel, so ResultCancelListener does not finish the activity
        // before sharing.
        dialog.dismiss();
        // This listener is only attached after a successful bet, so the slots, seek bar and amount
        // field are locked against further changes.
        this.task.fragment.bet1Text.setEnabled(false);
        this.task.fragment.bet2Text.setEnabled(false);
        this.task.fragment.bet3Text.setEnabled(false);
        this.task.fragment.amountSeekBar.setEnabled(false);
        this.task.fragment.betAmountEdit.setEnabled(false);
        viewsToShare = new ArrayList<>();
        viewsToShare.add(view.findViewById(R.id.layoutDialogBetResult));
        ((BetDetailActivity) this.task.fragment.getActivity()).shareBet(viewsToShare, 4);
    }
}
