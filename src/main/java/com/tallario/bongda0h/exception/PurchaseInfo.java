package com.tallario.bongda0h.exception;

/**
 * One purchase of a product (sku). The token is the code the app sends to its server when it
 * credits the purchase.
 */
public class PurchaseInfo {
	private final String sku;
	private final String token;
	private boolean acknowledged;

	public PurchaseInfo(String sku, String token) {
		this.sku = sku;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}

	public void acknowledge() {
		acknowledged = true;
	}
}
