package app.billing;

import app.store.purchase.state.PurchaseResponse;
import app.store.purchase.state.PurchaseState;

public final class TimeoutForwarder extends a0.r.c.k
        implements a0.r.b.l<a0.r.b.l<? super Long, ? extends a0.m>, a0.m> {
    public final PurchaseState source;

    @Override
    public a0.m h(a0.r.b.l<? super Long, ? extends a0.m> listener) {
        a0.r.c.j.e(listener, "$receiver");
        // The cast is unconditional, so the source must be a PurchaseResponse; each listener
        // receives its timestamp.
        listener.h(((PurchaseResponse) this.source).timestamp);
        return a0.m.a;
    }

    public TimeoutForwarder(PurchaseState purchaseState) {
        super(1);
        this.source = purchaseState;
    }
}
