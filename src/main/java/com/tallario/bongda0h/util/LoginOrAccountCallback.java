/*
 * Confirmation handler that sends the user to an account screen: inside TabMainActivity it
 * switches to the tab tagged 'account0h', and from any other context it starts NewLoginActivity;
 * cancelling does nothing.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.content.Intent;

import com.tallario.bongda0h.NewLoginActivity;
import com.tallario.bongda0h.TabMainActivity;

final class LoginOrAccountCallback implements ChoiceListener {

    final Context context;

    @Override
    public void onConfirm() {
        if (context instanceof TabMainActivity) {
            TabMainActivity tabmainactivity = (TabMainActivity) context;
            tabmainactivity.getTabHost().setCurrentTabByTag("account0h");
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
        }
    }

    @Override
    public void onCancel() {
    }

    LoginOrAccountCallback(Context context) {
        this.context = context;
    }
}
