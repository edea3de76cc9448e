/*
 * Left-button handler for YesNoDialog that cancels the dialog first and then calls onConfirm.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class YesNoLeftClickListener implements View.OnClickListener {
    private final YesNoDialog dialog;

    YesNoLeftClickListener(YesNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        dialog.callback.onConfirm();
    }
}
