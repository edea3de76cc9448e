/*
 * Handles the result of the inventory query started after billing setup. On success it decides
 * premium status from the ad-removal purchase, stores it through BillingManager.savePremium, and
 * starts consuming each owned gem product so it can be bought again. It reads and writes the
 * helper and hasPremium field of the BillingManager it was built with.
 */
package com.tallario.bongda0h.util;

import android.util.Log;

import com.tallario.bongda0h.exception.InventoryResult;
import com.tallario.bongda0h.exception.OnInventoryListener;
import com.tallario.bongda0h.exception.PurchaseInfo;
import com.tallario.bongda0h.exception.PurchaseResult;

class InventoryListener implements OnInventoryListener {

    final BillingManager billingManager;

    @Override
    public void onInventoryFinished(PurchaseResult result,
                                    InventoryResult inventory) {
        // The helper may be gone when the async query returns; then nothing runs and the stored
        // premium flag keeps its old value.
        if (billingManager.billingHelper == null) return;
        // A failed query also leaves the stored premium flag unchanged.
        if (result.isFailure()) {
            Log.d("CHECK_PAY", "failure");

        } else {
            Log.d("QueryInventory", result.toString());
            final PurchaseInfo premiumPurchase = inventory.getPurchase("com.livescore.today.ads");
            // isPremiumPurchase acknowledges the purchase and returns true, so any ad-removal
            // purchase found counts as premium.
            billingManager.hasPremium = premiumPurchase != null && billingManager.isPremiumPurchase(premiumPurchase);
            Log.d("INAPPBILLING", "User is " + (billingManager.hasPremium ? "PREMIUM" : "NOT PREMIUM"));
            BillingManager.savePremium(this.billingManager.context, billingManager.hasPremium);

            // Tiêu thụ các gói gem còn tồn để có thể mua lại
            if (inventory.hasPurchase("com.livescore.today.gem1")) {
                // A null listener is passed, so consumption results are not observed here; each
                // gem product is checked on its own.
                billingManager.billingHelper.consumeAsync(inventory.getPurchase("com.livescore.today.gem1"), null);
            }

            if (inventory.hasPurchase("com.livescore.today.gem5")) {
                billingManager.billingHelper.consumeAsync(inventory.getPurchase("com.livescore.today.gem5"), null);
            }

            if (inventory.hasPurchase("com.livescore.today.gem10")) {
                billingManager.billingHelper.consumeAsync(inventory.getPurchase("com.livescore.today.gem10"), null);
            }

            if (inventory.hasPurchase("com.livescore.today.gem20")) {
                billingManager.billingHelper.consumeAsync(inventory.getPurchase("com.livescore.today.gem20"), null);
            }

            if (inventory.hasPurchase("com.livescore.today.gem50")) {
                billingManager.billingHelper.consumeAsync(inventory.getPurchase("com.livescore.today.gem50"), null);
            }
        }
    }

    InventoryListener(BillingManager billingManager){
        this.billingManager = billingManager;
    }
}
