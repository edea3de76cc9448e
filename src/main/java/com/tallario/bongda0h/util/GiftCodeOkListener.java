/*
 * OK-button handler for the gift-code dialog. It cancels the dialog first, then hands the callback
 * the dialog's inflated content view rather than the clicked button.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class GiftCodeOkListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ViewClickListener callback;
    private final View view;

    GiftCodeOkListener(Dialog dialog, ViewClickListener callback, View view) {
        this.dialog = dialog;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        callback.onClick(view);
    }
}
