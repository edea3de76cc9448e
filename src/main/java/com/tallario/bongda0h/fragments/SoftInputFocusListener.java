/*
 * Focus listener for a field inside the given dialog; on gaining focus it changes that dialog's
 * soft input mode, and losing focus leaves the mode as it is.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

class SoftInputFocusListener implements android.view.View.OnFocusChangeListener {
    final BetFragment fragment;
    final Dialog dialog;

    SoftInputFocusListener(BetFragment betfragment, Dialog dialog1) {
        fragment = betfragment;
        dialog = dialog1;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // show the soft keyboard once the field gains focus
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
