/*
 * Click handler that cancels the shared static DialogHelper.dialog rather than any dialog passed
 * to it.
 */
package com.tallario.bongda0h.util;

import android.view.View;

class CancelDialogClickListener implements android.view.View.OnClickListener {

    final DialogHelper dialogHelper;

    @Override
    public void onClick(View view) {
        DialogHelper.dialog.cancel();
    }

    CancelDialogClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }
}
