/*
 * Handles the SKU details reply for owned purchases and replays those purchases through the
 * service's PurchaseListener. On a non-null list it appends the details to the cache, points
 * pendingSku at the last purchase's first SKU, installs PurchaseCallbackListener as onResult, and
 * calls onPurchasesUpdated with a code-0 result. The stage completes when the listener reports on
 * the pending SKU; a null list cancels it.
 */
package app.billing;

import app.wizard.Stage;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class PurchaseQueryCallback implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final Purchase.PurchasesResult purchaseResult;
    public final PurchaseQueryAction queryAction;
    public final Stage continuation;

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult responseCode, List<SkuDetails> list) {
        if (list != null) {
            // The details are appended to whatever the cache already holds. The replay needs them
            // there, because PurchaseListener sends only purchases whose SKU is found in the
            // cache.
            queryAction.parent.parent.service.skuDetails.addAll(list);
            com.android.billingclient.api.BillingResult.Builder resultBuilder = com.android.billingclient.api.BillingResult.newBuilder();
            resultBuilder.setResponseCode(0);
            // Code 0 makes onPurchasesUpdated take its purchase-processing branch.
            com.android.billingclient.api.BillingResult billingResult = resultBuilder.build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(billingResult, "BillingResult.newBuilder\u2026gResponseCode.OK).build()");
            PurchaseQueryAction queryAction = this.queryAction;
            GoogleBillingService.PurchaseListener listener = queryAction.parent.parent.purchaseListener;
            List<Purchase> purchasesList = purchaseResult.getPurchasesList();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchasesList, "purchases.purchasesList");
            // PurchaseQueryAction requests details only for a non-empty list, so last does not hit
            // its empty-list exception here.
            Object lastPurchase = kotlin.collections.CollectionsKt.last(purchasesList);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastPurchase, "purchases.purchasesList.last()");
            String pendingSKU = ((Purchase) lastPurchase).getSkus().get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pendingSKU, "purchases.purchasesList.last().sku");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingSKU, "<set-?>");
            // This must be set before the replay so that reports for this SKU reach the new
            // onResult.
            listener.pendingSku = pendingSKU;
            listener = queryAction.parent.parent.purchaseListener;
            PurchaseCallbackListener callbackListener = new PurchaseCallbackListener();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbackListener, "<set-?>");
            // The listener is installed before the replay, because onPurchasesUpdated can call
            // onResult synchronously, for a pending purchase or one without cached details.
            listener.onResult = callbackListener;
            listener = queryAction.parent.parent.purchaseListener;
            purchasesList = purchaseResult.getPurchasesList();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchasesList, "purchases.purchasesList");
            // toList hands the listener a separate list of the same purchases.
            listener.onPurchasesUpdated(billingResult, kotlin.collections.CollectionsKt.toList(purchasesList));
        } else {
            continuation.cancel();
        }
    }

    public PurchaseQueryCallback(PurchaseQueryAction queryAction, Stage continuation, Purchase.PurchasesResult purchaseResult) {
        this.queryAction = queryAction;
        this.continuation = continuation;
        this.purchaseResult = purchaseResult;
    }

    /**
     * Ignores the reported value, clears the whole SKU cache and completes the stage. After the
     * replay the cache is therefore empty, and the next loadProducts builds a new client.
     */
    final class PurchaseCallbackListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
        @Override
        public kotlin.Unit invoke(Boolean value) {
            value.booleanValue();
            PurchaseQueryCallback purchaseQueryCallback = PurchaseQueryCallback.this;
            purchaseQueryCallback.queryAction.parent.parent.service.skuDetails.clear();
            purchaseQueryCallback.continuation.complete();
            return kotlin.Unit.INSTANCE;
        }

        PurchaseCallbackListener() {
            super(1);
        }
    }
}
