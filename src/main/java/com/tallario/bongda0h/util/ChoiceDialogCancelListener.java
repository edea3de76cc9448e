/*
 * Left-button handler for the choice dialog. It reports the dialog to the callback's onDismiss and
 * does not close the dialog itself.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class ChoiceDialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    private final DialogListener callback;

    ChoiceDialogCancelListener(DialogListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onDismiss(dialog);
    }
}
