package app.billing;

public final class ConsumeResponseListener implements e.d.a.a.g {
    public final PurchaseResultHandler handler;

    @Override
    public final void a(e.d.a.a.e_2 billingResult, String string) {
        // Reports only when the consumed purchase has the pending SKU; onResult gets true only
        // when billingResult.a is 0.
        if (kotlin.jvm.internal.Intrinsics.areEqual(handler.purchase.a(), handler.listener.pendingSku)) {
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onResult = handler.listener.onResult;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(billingResult, "billingResult");
            onResult.invoke(billingResult.a == 0);
        }
    }

    public ConsumeResponseListener(PurchaseResultHandler handler) {
        this.handler = handler;
    }
}
