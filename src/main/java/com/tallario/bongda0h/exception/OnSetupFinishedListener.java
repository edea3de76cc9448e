package com.tallario.bongda0h.exception;

/**
 * Told once BillingHelper.startSetup has reached the billing service, or failed to.
 */
public interface OnSetupFinishedListener {
	void onSetupFinished(PurchaseResult result);
}
