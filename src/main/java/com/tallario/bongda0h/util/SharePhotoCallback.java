/*
 * Receives the photo share dialog's result. Success starts a ShareTask with code 6 and the stored
 * context; cancel and error do nothing.
 */
package com.tallario.bongda0h.util;

import android.content.Context;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.tallario.bongda0h.services.ShareTask;

final class SharePhotoCallback implements FacebookCallback {
    final Context context;

    SharePhotoCallback(Context context) {
        this.context = context;
    }

    public void onSharePhotoSuccess(Sharer.Result result) {
        new ShareTask(6, this.context).execute(new Void[0]);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException facebookException) {
    }

    /**
     * Cast to Sharer.Result because the raw interface hands over Object.
     */
    @Override
    public void onSuccess(Object obj) {
        onSharePhotoSuccess((Sharer.Result) obj);
    }
}
