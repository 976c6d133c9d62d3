package app.store.purchase.state;

import a0.r.c.f_2;

public abstract class PurchaseState {
    public PurchaseState() {
    }

    /**
     * Both constructors do nothing; subclasses pass null to this one.
     */
    public PurchaseState(f_2 marker) {
    }
}
