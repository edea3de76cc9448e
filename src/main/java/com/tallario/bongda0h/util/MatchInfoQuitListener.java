/*
 * Quit-button handler for the match info dialog; a click only cancels the dialog, with no callback
 * or navigation.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;

class MatchInfoQuitListener implements View.OnClickListener {
    private final MatchInfoTask owner;
    private final Dialog dialog;

    MatchInfoQuitListener(MatchInfoTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
