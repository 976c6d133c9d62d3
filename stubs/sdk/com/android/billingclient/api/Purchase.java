// Stand-in for the Play Billing library's purchase (com.android.billingclient.api.Purchase): the getters the
// program reads. The stand-in client sells nothing, so it makes none: its purchases query is empty and every
// purchase flow ends cancelled.
package com.android.billingclient.api;

import java.util.List;

public abstract class Purchase {
    Purchase() {
    }

    public abstract List<String> getSkus();

    public abstract int getPurchaseState();

    public abstract String getOriginalJson();

    public abstract String getSignature();

    public abstract boolean isAcknowledged();

    public abstract String getPurchaseToken();

    public interface PurchaseState {
        int PENDING = 4;
    }

    /** The answer to a purchases query: its response code and the purchases owned. */
    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
