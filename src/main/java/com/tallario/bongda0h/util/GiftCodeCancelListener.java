/*
 * Cancel-button handler for the gift-code dialog that closes the dialog without calling back.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class GiftCodeCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    GiftCodeCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
