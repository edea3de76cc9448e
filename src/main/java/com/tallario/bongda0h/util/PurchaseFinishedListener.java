package com.tallario.bongda0h.util;

import com.tallario.bongda0h.exception.OnPurchaseFinishedListener;
import com.tallario.bongda0h.exception.PurchaseInfo;
import com.tallario.bongda0h.exception.PurchaseResult;

/**
 * End of a purchase flow. A failure changes nothing. A paid "remove ads" product saves premium and
 * runs the caller's callback; a paid gem pack is credited on the server (GemBuyTask) and consumed,
 * so that it can be bought again.
 */
class PurchaseFinishedListener implements OnPurchaseFinishedListener {

    final BillingManager billingManager;

    PurchaseFinishedListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, PurchaseInfo purchase) {
        if (billingManager.billingHelper == null) return;
        if (result.isFailure()) {
            Logger.debugLong("INAPP", result.toString());
            return;
        }
        if (purchase.getSku().equals("com.livescore.today.ads")) {
            billingManager.hasPremium = true;
            BillingManager.savePremium(billingManager.context, true);
            if (billingManager.purchaseCallback != null) {
                billingManager.purchaseCallback.perform();
            }
        } else if (purchase.getSku().equals(BillingManager.gemSku)) {
            new GemBuyTask(billingManager.context, billingManager.pendingGem.getAmount(),
                    purchase.getToken()).execute();
            billingManager.billingHelper.consumeAsync(purchase, billingManager.mSetupFallbackListener);
        }
    }
}
