/*
 * Share-option handler for the pick-active dialog. It reports the share choice through the
 * callback's onCancel, then cancels the dialog.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class PickActiveShareListener implements View.OnClickListener {
    private final ChoiceListener callback;
    private final Dialog dialog;

    PickActiveShareListener(ChoiceListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onCancel();
        dialog.cancel();
    }
}
