package app.billing;

import app.wizard.StageBuilder;

/**
 * Sets up the "purchase" stage so that running it performs BillingPurchaseAction against this same
 * connection setup.
 */
public final class PurchaseFlowSetup extends a0.r.c.k implements a0.r.b.l<StageBuilder, a0.m> {
    public final BillingConnectionSetup parent;

    @Override
    public a0.m h(StageBuilder builder) {
        a0.r.c.j.e(builder, "$receiver");
        builder.setRun(new BillingPurchaseAction(this));
        return a0.m.a;
    }

    public PurchaseFlowSetup(BillingConnectionSetup billingConnectionSetup) {
        super(1);
        this.parent = billingConnectionSetup;
    }
}
