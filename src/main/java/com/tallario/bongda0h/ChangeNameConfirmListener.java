/*
 * Confirms a new display name typed into the dialog's text field and starts UpdateDisplayNameTask
 * with it.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.tallario.bongda0h.util.AppUtils;

class ChangeNameConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EdActivity activity;
    private final EditText input;

    ChangeNameConfirmListener(EdActivity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Blank input does nothing and leaves the dialog open. So does a name equal to the current
        // one ignoring case, e.g. "abc" when the current name is "ABC". Otherwise the task starts
        // and the dialog is cancelled.
        if (!input.getText().toString().isEmpty() && !input.getText().toString().equalsIgnoreCase(AppUtils.currentUserInfo.getDisplayName())) {
            new UpdateDisplayNameTask(activity, input.getText().toString()).execute();
            dialog.cancel();
        }
    }
}
