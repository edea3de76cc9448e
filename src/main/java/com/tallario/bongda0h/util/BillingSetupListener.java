/*
 * Finishes billing setup for a BillingManager: if setup succeeds and the manager still holds a
 * helper, it starts an asynchronous inventory query whose results go to the manager's inventory
 * listener.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.exception.OnSetupFinishedListener;
import com.tallario.bongda0h.exception.PurchaseResult;

class BillingSetupListener implements OnSetupFinishedListener {

    final BillingManager billingManager;

    @Override
    public void onSetupFinished(PurchaseResult result) {
        // Thiết lập thành công thì truy vấn các giao dịch đã mua
        if (result.isSuccess() && billingManager.billingHelper != null) {
            billingManager.billingHelper.queryInventoryAsync(billingManager.mGotInventoryListener);
        }
    }

    BillingSetupListener(BillingManager billingManager){
        this.billingManager = billingManager;
    }
}
