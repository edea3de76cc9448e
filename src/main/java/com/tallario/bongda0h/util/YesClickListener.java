/*
 * Yes button: cancels the dialog, then passes the choice to its listener's onConfirm.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class YesClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    YesClickListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        dialog.listener.onConfirm();
    }
}
