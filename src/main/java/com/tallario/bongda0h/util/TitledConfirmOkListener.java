/*
 * Right-button handler for TitledConfirmDialog. It runs the dialog's onConfirm callback, then
 * cancels the dialog.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class TitledConfirmOkListener implements View.OnClickListener {
    private final TitledConfirmDialog dialog;

    TitledConfirmOkListener(TitledConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onConfirm();
        dialog.cancel();
    }
}
