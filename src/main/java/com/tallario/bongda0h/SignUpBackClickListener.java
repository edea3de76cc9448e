/*
 * Sends every click on its view to SignUpAc.onBackPressed, so the view acts like the back key.
 */
package com.tallario.bongda0h;

import android.view.View;

class SignUpBackClickListener implements View.OnClickListener {
    final SignUpAc activity;

    SignUpBackClickListener(SignUpAc pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
