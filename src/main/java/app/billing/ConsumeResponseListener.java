/*
 * Reports the result of consuming a purchase back to its purchase listener, but only when the
 * purchase's first SKU equals the listener's pending SKU. In that case it passes true for response
 * code 0 and false otherwise; consume results for any other SKU are dropped, and the token
 * argument is unused.
 */
package app.billing;

public final class ConsumeResponseListener implements com.android.billingclient.api.ConsumeResponseListener {
    public final PurchaseResultHandler handler;

    @Override
    public final void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String string) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(handler.purchase.getSkus().get(0), handler.listener.pendingSku)) {
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onResult = handler.listener.onResult;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(billingResult, "billingResult");
            onResult.invoke(billingResult.getResponseCode() == 0);
        }
    }

    public ConsumeResponseListener(PurchaseResultHandler handler) {
        this.handler = handler;
    }
}
