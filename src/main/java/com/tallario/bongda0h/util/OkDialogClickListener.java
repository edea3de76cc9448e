/*
 * OK handler for OkDialog that just cancels the dialog it was built with.
 */
package com.tallario.bongda0h.util;

import android.view.View;

final class OkDialogClickListener implements View.OnClickListener {
    private final OkDialog dialog;

    OkDialogClickListener(OkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
