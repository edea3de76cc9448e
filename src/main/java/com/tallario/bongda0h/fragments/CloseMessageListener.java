/*
 * Left button of the result dialog: closes only that dialog, leaving the buy dialog open for
 * another pick.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

final class CloseMessageListener implements View.OnClickListener {
    final PrizeLotteryFragment host;

    public void onClick(View v) {
        this.host.messageDialog.cancel();
    }

    CloseMessageListener(PrizeLotteryFragment fragment) {
        super();
        this.host = fragment;
    }
}
