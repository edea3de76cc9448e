/*
 * Coin-option handler for the pick-active dialog. It calls the callback's onConfirm first, then
 * cancels the dialog.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class PickActiveCoinListener implements View.OnClickListener {
    private final ChoiceListener callback;
    private final Dialog dialog;

    PickActiveCoinListener(ChoiceListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onConfirm();
        dialog.cancel();
    }
}
