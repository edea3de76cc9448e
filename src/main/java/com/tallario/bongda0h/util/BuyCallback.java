/*
 * Answers a confirm/cancel choice: confirming starts BuyActivity from the stored context, and
 * cancelling does nothing.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.content.Intent;

import com.tallario.bongda0h.BuyActivity;

final class BuyCallback implements ChoiceListener {
    /**
     * Used both to build the Intent and to start it.
     */
    final Context context;

    BuyCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        this.context.startActivity(new Intent(this.context, BuyActivity.class));
    }

    @Override
    public void onCancel() {
    }
}
