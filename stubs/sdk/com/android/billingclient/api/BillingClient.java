// Stand-in for the Play Billing library's client (com.android.billingclient.api.BillingClient). There is no
// Play Store here: it connects at once, answers a details query with the products of the catalogue a run sets
// (catalogue, or the system property standin.billing.catalogue: "id,title,price in micros,currency" entries
// separated by ";"; none by default), owns no purchases, and ends every purchase flow as the user cancelling
// it. It makes no purchase, so nothing is ever paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int SERVICE_DISCONNECTED = -1;
    static final int ITEM_NOT_OWNED = 8;
    public static String catalogue = System.getProperty("standin.billing.catalogue");

    private final Handler main;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.main = new Handler(context.getMainLooper());
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            main.post(() -> detailsListener.onSkuDetailsResponse(result(SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        if (SkuType.INAPP.equals(params.type) && catalogue != null) {
            for (String entry : catalogue.split(";")) {
                String[] field = entry.split(",");
                if (field.length == 4 && params.skus.contains(field[0].trim())) {
                    found.add(new SkuDetails(field[0].trim(), field[1].trim(), Long.parseLong(field[2].trim()), field[3].trim()));
                }
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(result(OK), found));
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        return new Purchase.PurchasesResult(result(OK), Collections.emptyList());
    }

    /** No store to pay in: the flow starts and ends as the user cancelling it, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(result(USER_CANCELED), null));
        return result(OK);
    }

    /** It sold nothing, so it holds no purchase under any token to consume. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        main.post(() -> consumeListener.onConsumeResponse(result(ITEM_NOT_OWNED), params.purchaseToken));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Nothing it sells is ever pending: no purchase is made at all. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
