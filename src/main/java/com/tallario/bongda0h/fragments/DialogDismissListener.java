/*
 * Closes the statistic-detail dialog from PlayerStatisticFragment when its OK view is clicked.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final PlayerStatisticFragment fragment;
    final Dialog dialog;

    DialogDismissListener(PlayerStatisticFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
