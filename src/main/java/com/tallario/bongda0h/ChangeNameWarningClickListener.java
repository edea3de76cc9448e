/*
 * Shows a confirmation dialog with a fixed warning text before a name change. It passes a
 * NameChangeCallback that holds this listener, and through it the activity.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;

class ChangeNameWarningClickListener implements View.OnClickListener {
    final EdActivity activity;

    ChangeNameWarningClickListener(EdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showCallbackDialog(activity, "Để đổi tên bạn cần có ít nhất 10 Năm THÂM NIÊN và Mỗi lần đổi tên sẽ mất 1.000.000 xu. Bạn có muốn tiếp tục?", new NameChangeCallback(this));
    }
}
