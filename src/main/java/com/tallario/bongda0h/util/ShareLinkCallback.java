/*
 * Receives the link share dialog's result. A successful share starts a ShareTask with code 3 and
 * the stored context, while cancel and error are ignored.
 */
package com.tallario.bongda0h.util;

import android.content.Context;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.tallario.bongda0h.services.ShareTask;

final class ShareLinkCallback implements FacebookCallback {
    final Context context;

    ShareLinkCallback(Context context) {
        this.context = context;
    }

    public void onShareLinkSuccess(Sharer.Result result) {
        new ShareTask(3, this.context).execute(new Void[0]);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException facebookException) {
    }

    /**
     * The raw callback delivers Object, which is cast to Sharer.Result before delegating.
     */
    @Override
    public void onSuccess(Object obj) {
        onShareLinkSuccess((Sharer.Result) obj);
    }
}
