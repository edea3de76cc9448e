package com.tallario.bongda0h.exception;

/**
 * Told when BillingHelper.consumeAsync has consumed a purchase.
 */
public interface OnSetupListener {
	void onFinished(PurchaseInfo purchase, PurchaseResult result);
}
