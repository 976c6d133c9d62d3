package app.billing;

import app.wizard.StageBuilder;

public final class QueryProductsSetup extends a0.r.c.k implements a0.r.b.l<StageBuilder, a0.m> {
    public final BillingRegistration parent;

    @Override
    public a0.m h(StageBuilder builder) {
        a0.r.c.j.e(builder, "$receiver");
        // Running this stage starts PurchaseQueryAction, which completes or cancels the stage from
        // the billing callbacks.
        builder.setRun(new PurchaseQueryAction(this));
        return a0.m.a;
    }

    public QueryProductsSetup(BillingRegistration billingRegistration) {
        super(1);
        this.parent = billingRegistration;
    }
}
