/*
 * Click handler for the change-username dialog's button. It cancels the dialog first, then passes
 * the callback the dialog's inflated content view rather than the clicked button.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class ChangeUsernameListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ViewClickListener callback;
    private final View view;

    ChangeUsernameListener(Dialog dialog, ViewClickListener callback, View view) {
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
