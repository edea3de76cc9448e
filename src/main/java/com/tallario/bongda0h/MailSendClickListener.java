/*
 * Checks the message typed in MailDtActivity and, if it passes, sends it with a new
 * SendMessageTask.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

class MailSendClickListener implements View.OnClickListener {
    final MailDtActivity activity;

    MailSendClickListener(MailDtActivity mailDtActivity) {
        this.activity = mailDtActivity;
    }

    @Override
    public void onClick(View v) {
        Logger.debugLong("btclick", "send");

        // Text that is empty or made only of line breaks is silently ignored. Text longer than 500
        // characters, counting line breaks, shows an OK dialog with the length error. Any other
        // text is sent. For example, two line breaks strip down to length 0 and are dropped, but
        // three spaces would be sent.
        if (this.activity.messageInput.getText().toString().isEmpty() || this.activity.messageInput.getText().toString().replace("\n", "").replace("\r", "").length() == 0) {
        } else if (this.activity.messageInput.getText().toString().length() > 500) {
            DialogUtils.showOkDialog(this.activity,this.activity.getString(R.string.loi_qua_ky_tu));
        } else {
            new SendMessageTask(this.activity).execute(new Void[0]);
        }

    }
}
