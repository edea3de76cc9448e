/*
 * Right-button handler for YesNoDialog that cancels the dialog first and then calls onCancel.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class YesNoRightClickListener implements View.OnClickListener {
    private final YesNoDialog dialog;

    YesNoRightClickListener(YesNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        dialog.callback.onCancel();
    }
}
