/*
 * Click handler for the dialog's btTx2 button: it cancels the make-challenge dialog, then opens
 * the detail screen for the loaded odds with mode values 2 and 2.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

import com.tallario.bongda0h.model.TeamStats;

class BetTaiXiuSecondListener implements View.OnClickListener {

    final HeadToHeadFragment2 fragment;
    final Dialog dialog;
    final TeamStats bet;

    BetTaiXiuSecondListener(HeadToHeadFragment2 fragment, Dialog dialog, TeamStats bet) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.bet = bet;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        fragment.openDetail(bet, 2, 2);
    }
}
