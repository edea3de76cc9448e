/*
 * Receives a share dialog result. Success starts a ShareTask with the code given at construction
 * and the stored context; cancel and error are ignored.
 */
package com.tallario.bongda0h.util;

import android.content.Context;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.tallario.bongda0h.services.ShareTask;

final class ShareImageCallback implements FacebookCallback {
    /**
     * Supplied by the caller of ShareHelper.shareViewImage, unlike the other share callbacks,
     * which use a fixed code.
     */
    final int actionType;
    final Context context;

    ShareImageCallback(int i, Context context) {
        this.actionType = i;
        this.context = context;
    }

    public void onShareImageSuccess(Sharer.Result result) {
        new ShareTask(this.actionType, this.context).execute(new Void[0]);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException facebookException) {
    }

    @Override
    public void onSuccess(Object obj) {
        onShareImageSuccess((Sharer.Result) obj);
    }
}
