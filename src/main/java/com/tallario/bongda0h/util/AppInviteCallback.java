/*
 * Receives the result of an app invite dialog. A successful invite starts a ShareTask with code 2
 * and the stored context, while cancel and error are ignored.
 */
package com.tallario.bongda0h.util;

import android.content.Context;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;
import com.tallario.bongda0h.services.ShareTask;

final class AppInviteCallback implements FacebookCallback {
    final Context context;

    AppInviteCallback(Context context) {
        this.context = context;
    }

    public void onAppInviteSuccess(AppInviteDialog.Result result) {
        new ShareTask(2, this.context).execute(new Void[0]);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException facebookException) {
    }

    /**
     * The raw FacebookCallback hands over Object, so the result is cast to AppInviteDialog.Result
     * before delegating.
     */
    @Override
    public void onSuccess(Object obj) {
        onAppInviteSuccess((AppInviteDialog.Result) obj);
    }
}
