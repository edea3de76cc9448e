/*
 * Answers the login prompt dialog: confirming opens NewLoginActivity with a slide-in and zoom-out
 * transition, and cancelling does nothing.
 */
package com.tallario.bongda0h.adapter;

import android.app.Activity;
import android.content.Intent;

import com.tallario.bongda0h.NewLoginActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.ChoiceListener;

class LoginCallback implements ChoiceListener {
    final LoginPromptClickListener listener;

    LoginCallback(LoginPromptClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // The adapter's context is cast to Activity next, so it must be one or the transition call
        // throws ClassCastException.
        this.listener.adapter.context.startActivity(new Intent(this.listener.adapter.context, NewLoginActivity.class));
        ((Activity) this.listener.adapter.context).overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out);
    }

    @Override
    public void onCancel() {
    }
}
