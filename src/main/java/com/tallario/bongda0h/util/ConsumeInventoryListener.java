package com.tallario.bongda0h.util;

import com.tallario.bongda0h.exception.InventoryResult;
import com.tallario.bongda0h.exception.OnInventoryListener;
import com.tallario.bongda0h.exception.PurchaseResult;

/**
 * Inventory answer for BillingManager.queryInventory: a gem pack still owned is consumed, so that
 * it can be bought again.
 */
class ConsumeInventoryListener implements OnInventoryListener {

    final BillingManager billingManager;

    ConsumeInventoryListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onInventoryFinished(PurchaseResult result, InventoryResult inventory) {
        if (billingManager.billingHelper == null || result.isFailure()) return;
        if (inventory.hasPurchase(BillingManager.gemSku)) {
            billingManager.billingHelper.consumeAsync(inventory.getPurchase(BillingManager.gemSku),
                    billingManager.mSetupFallbackListener);
        }
    }
}
