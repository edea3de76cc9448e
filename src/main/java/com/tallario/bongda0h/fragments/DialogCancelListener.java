/*
 * Closes the given dialog with cancel when tapped.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final BetFragment fragment;

    DialogCancelListener(BetFragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
