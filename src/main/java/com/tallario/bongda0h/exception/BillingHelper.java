package com.tallario.bongda0h.exception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tallario.billing.BillingService;
import com.tallario.bongda0h.util.Logger;

import java.util.List;

/**
 * In-app billing helper. It talks to the billing service (com.tallario.billing.BillingService),
 * which answers "unpaid": the inventory is empty and a purchase flow ends with a failure. Each
 * listener is told at once, on the calling thread.
 */
public class BillingHelper {
	private boolean setupDone = false;

	/**
	 * The key would check the service's signatures; the stand-in service signs nothing.
	 */
	public BillingHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(OnSetupFinishedListener listener) {
		setupDone = true;
		Logger.debugLong("billing", "setup");
		listener.onSetupFinished(new PurchaseResult(PurchaseResult.RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(OnInventoryListener listener) {
		if (!setupDone) {
			listener.onInventoryFinished(new PurchaseResult(
					PurchaseResult.RESULT_BILLING_UNAVAILABLE, "Billing helper is not set up."), null);
			return;
		}
		InventoryResult inventory = new InventoryResult();
		List<String> owned = BillingService.ownedSkus();
		for (int i = 0; i < owned.size(); i++) {
			inventory.addPurchase(new PurchaseInfo(owned.get(i), owned.get(i)));
		}
		listener.onInventoryFinished(new PurchaseResult(PurchaseResult.RESULT_OK,
				"Inventory refresh successful."), inventory);
	}

	/**
	 * The service takes no payment, so the flow ends at once with the "unpaid" failure.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnPurchaseFinishedListener listener, String extraData) {
		if (BillingService.purchase(sku)) {
			listener.onPurchaseFinished(new PurchaseResult(PurchaseResult.RESULT_OK, "Success"),
					new PurchaseInfo(sku, sku));
		} else {
			listener.onPurchaseFinished(new PurchaseResult(
					PurchaseResult.RESULT_BILLING_UNAVAILABLE, BillingService.UNPAID), null);
		}
	}

	public void consumeAsync(PurchaseInfo purchase, OnSetupListener listener) {
		BillingService.consume(purchase.getSku());
		if (listener != null) {
			listener.onFinished(purchase, new PurchaseResult(PurchaseResult.RESULT_OK,
					"Successful consume of sku " + purchase.getSku()));
		}
	}

	/**
	 * No purchase screen is ever started, so no activity result belongs to this helper.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
	}
}
