package com.tallario.bongda0h.exception;

/**
 * Told when a purchase flow ends. The purchase is null when the result is a failure.
 */
public interface OnPurchaseFinishedListener {
	void onPurchaseFinished(PurchaseResult result, PurchaseInfo purchase);
}
