/*
 * Right button of the result dialog: closes both the result dialog and the buy dialog underneath
 * it.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

final class CloseAllListener implements View.OnClickListener {
    final PrizeLotteryFragment host;

    public void onClick(View v) {
        this.host.messageDialog.cancel();
        this.host.buyDialog.cancel();
    }

    CloseAllListener(PrizeLotteryFragment fragment) {
        super();
        this.host = fragment;
    }
}
