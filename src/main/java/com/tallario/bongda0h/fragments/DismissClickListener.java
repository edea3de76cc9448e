/*
 * Closes the bet result dialog from its OK text; dismissing does not fire ResultCancelListener the
 * way cancelling does, so the activity stays open.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PlaceBetTask2 task;
    final Dialog dialog;

    DismissClickListener(PlaceBetTask2 placeBetTask2, Dialog dialog) {
        this.task = placeBetTask2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
