/*
 * Handles taps on a lottery header's tip text: when no user is signed in, it shows the
 * R.string.dang_nhap_tip prompt with a LoginCallback; otherwise the tap does nothing.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

class LoginPromptClickListener implements View.OnClickListener {
    final LotteryAdapter adapter;

    LoginPromptClickListener(LotteryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.currentUserInfo == null) {
            DialogUtils.showCallbackDialog(this.adapter.context, this.adapter.context.getString(R.string.dang_nhap_tip), new LoginCallback(this));
        }
    }
}
