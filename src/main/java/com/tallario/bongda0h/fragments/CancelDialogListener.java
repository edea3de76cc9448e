/*
 * Cancel button of the buy dialog: closes it and, when a purchase has already produced one, the
 * result dialog too.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final PrizeLotteryFragment host;

    public void onClick(View v) {
        this.host.buyDialog.cancel();
        if(this.host.messageDialog != null) {
            this.host.messageDialog.cancel();
        }
    }

    CancelDialogListener(PrizeLotteryFragment fragment) {
        super();
        this.host = fragment;
    }
}
