package com.tallario.bongda0h.exception;

/**
 * Told when BillingHelper.queryInventoryAsync has the user's purchases. The inventory is null
 * when the result is a failure.
 */
public interface OnInventoryListener {
	void onInventoryFinished(PurchaseResult result, InventoryResult inventory);
}
