/*
 * Each click starts a new MailDetailLoadTask for MailDtActivity, because an AsyncTask instance can
 * be executed only once.
 */
package com.tallario.bongda0h;

import android.view.View;

class MailTaskClickListener implements View.OnClickListener {
    final MailDtActivity activity;

    MailTaskClickListener(MailDtActivity mailDtActivity) {
        this.activity = mailDtActivity;
    }

    @Override
    public void onClick(View v) {
        new MailDetailLoadTask(this.activity).execute(new Void[0]);
    }
}
