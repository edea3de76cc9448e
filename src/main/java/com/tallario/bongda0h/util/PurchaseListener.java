/*
 * Setup callback holding a BillingManager. It logs a debug message when the result is a success
 * and does nothing otherwise.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.exception.OnSetupListener;
import com.tallario.bongda0h.exception.PurchaseInfo;
import com.tallario.bongda0h.exception.PurchaseResult;

class PurchaseListener implements OnSetupListener {

    final BillingManager owner;

    PurchaseListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(PurchaseInfo p, PurchaseResult result) {
        if (result.isSuccess()) {
            Logger.debugLong("INAPP", "OKKKKKKKKKKKKKKKKKKe");
        }
    }
}
