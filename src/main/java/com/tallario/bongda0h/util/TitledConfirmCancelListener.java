/*
 * Left-button handler for TitledConfirmDialog that closes it without calling the callback.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class TitledConfirmCancelListener implements View.OnClickListener {
    private final TitledConfirmDialog dialog;

    TitledConfirmCancelListener(TitledConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
