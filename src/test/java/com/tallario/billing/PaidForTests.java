package com.tallario.billing;

/** Test code only: marks a product paid at the billing stand-in, or clears every mark. */
public final class PaidForTests {
    private PaidForTests() {
    }

    public static void mark(String sku) {
        synchronized (BillingService.class) {
            BillingService.paidSkus.add(sku);
        }
    }

    public static void clear() {
        synchronized (BillingService.class) {
            BillingService.paidSkus.clear();
        }
    }
}
