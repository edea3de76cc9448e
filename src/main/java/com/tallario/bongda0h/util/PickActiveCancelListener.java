/*
 * Cancel handler for the pick-active dialog that closes it without invoking any callback.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

final class PickActiveCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    PickActiveCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
