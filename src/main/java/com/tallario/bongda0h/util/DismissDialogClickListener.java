/*
 * Click handler that dismisses the dialog given at construction; the DialogHelper reference is
 * kept but not used on click.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    final Dialog dialog;
    final DialogHelper dialogHelper;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    DismissDialogClickListener(DialogHelper dialogHelper, Dialog dialog) {
        this.dialogHelper = dialogHelper;
        this.dialog = dialog;
    }
}
