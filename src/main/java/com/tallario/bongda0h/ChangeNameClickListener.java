/*
 * Opens the change-username dialog on click. It hands the dialog a callback that holds this
 * listener, so the result reaches the same activity.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;

class ChangeNameClickListener implements View.OnClickListener {
    final EdActivity activity;

    ChangeNameClickListener(EdActivity edActivity) {
        this.activity = edActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showChangeUsernameDialog(this.activity, new ChangeNameDialogCallback(this));
    }
}
