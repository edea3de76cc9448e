/*
 * Right-button handler for the choice dialog. It passes the dialog to the callback's onShow and
 * does not close the dialog itself.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class ChoiceDialogOkListener implements View.OnClickListener {
    private final Dialog dialog;
    private final DialogListener callback;

    ChoiceDialogOkListener(DialogListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onShow(dialog);
    }

}
