package app.billing;

public final class ConsumeResponseListener implements e.d.a.a.g {
    public final PurchaseResultHandler handler;

    @Override
    public final void a(e.d.a.a.e_2 billingResult, String string) {
        // Reports only when the consumed purchase has the pending SKU; onResult gets true only
        // when billingResult.a is 0.
        if (a0.r.c.j.a(handler.purchase.a(), handler.listener.pendingSku)) {
            a0.r.b.l<? super Boolean, a0.m> onResult = handler.listener.onResult;
            a0.r.c.j.d(billingResult, "billingResult");
            onResult.h(billingResult.a == 0);
        }
    }

    public ConsumeResponseListener(PurchaseResultHandler handler) {
        this.handler = handler;
    }
}
