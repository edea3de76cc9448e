/*
 * Confirmation handler for a gem exchange: confirming starts a GemExchangeTask that reads this
 * object's context and chosen CoinPackage, while cancelling does nothing.
 */
package com.tallario.bongda0h.util;

import android.content.Context;

import com.tallario.bongda0h.model.CoinPackage;

final class GemExchangeCallback implements ChoiceListener {

    final Context context;
    final CoinPackage gemItem;

    @Override
    public void onConfirm() {
        (new GemExchangeTask(this)).execute(new Void[0]);
    }

    @Override
    public void onCancel() {
    }

    GemExchangeCallback(Context context, CoinPackage coinpackage) {
        this.context = context;
        this.gemItem = coinpackage;
    }
}
