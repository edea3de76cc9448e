/*
 * No button: it only cancels the dialog; the listener is not called here.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class NoClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    NoClickListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
