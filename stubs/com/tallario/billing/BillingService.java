package com.tallario.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Plain stand-in for the Google Play in-app billing service, which can't be had here. The app's
 * own helper (com.tallario.bongda0h.exception.BillingHelper) talks to it. It answers "unpaid":
 * the inventory holds no purchase and a purchase flow fails. Only the tests' own code (in this
 * package, among the tests) can mark a product paid; no app code, start option or setting can.
 */
public final class BillingService {

    /** The failure message of a purchase that was not paid. */
    public static final String UNPAID = "unpaid";

    static final HashSet<String> paidSkus = new HashSet<String>();

    private BillingService() {
    }

    /** The products the user owns: none, unless a test marked one paid. */
    public static synchronized List<String> ownedSkus() {
        return new ArrayList<String>(paidSkus);
    }

    /** True only for a product a test marked paid; every other purchase stays unpaid. */
    public static synchronized boolean purchase(String sku) {
        return paidSkus.contains(sku);
    }

    /** A consumed product is no longer owned. */
    public static synchronized void consume(String sku) {
        paidSkus.remove(sku);
    }
}
