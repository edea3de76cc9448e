/*
 * OK handler for OkCallbackDialog that runs the dialog's onResult callback before cancelling the
 * dialog.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class OkCallbackDialogListener implements View.OnClickListener {
    private final OkCallbackDialog owner;

    OkCallbackDialogListener(OkCallbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onResult();
        owner.cancel();
    }
}
