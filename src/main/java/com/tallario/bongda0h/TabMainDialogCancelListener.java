/*
 * On click, cancels the dialog it was built with, which also runs that dialog's cancel listener if
 * one is set.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.view.View;

class TabMainDialogCancelListener implements View.OnClickListener {
    final TabMainActivity activity;
    final Dialog dialog;

    TabMainDialogCancelListener(TabMainActivity pActivity, Dialog pDialog) {
        activity = pActivity;
        dialog = pDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
