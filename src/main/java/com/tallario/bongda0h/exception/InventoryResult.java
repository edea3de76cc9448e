/*
 * Keeps the purchases in a map keyed by sku, one purchase per product.
 */
package com.tallario.bongda0h.exception;

import java.util.HashMap;

/**
 * The user's purchases, by product.
 */
public class InventoryResult {
	private final HashMap<String, PurchaseInfo> purchases = new HashMap<String, PurchaseInfo>();

	void addPurchase(PurchaseInfo purchase) {
		// A later purchase with the same sku replaces the earlier one.
		purchases.put(purchase.getSku(), purchase);
	}

	public PurchaseInfo getPurchase(String sku) {
		// Gives null for an sku with no purchase.
		return purchases.get(sku);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}
}
