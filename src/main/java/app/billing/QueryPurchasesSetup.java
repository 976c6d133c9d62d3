package app.billing;

import app.wizard.StageBuilder;

public final class QueryPurchasesSetup extends a0.r.c.k implements a0.r.b.l<StageBuilder, a0.m> {
    public final BillingRegistration parent;

    @Override
    public a0.m h(StageBuilder builder) {
        a0.r.c.j.e(builder, "$receiver");
        // Running this stage hands it to ConnectedSetup, which finishes it from the billing
        // client's callback.
        builder.setRun(new ConnectedSetup(this));
        return a0.m.a;
    }

    public QueryPurchasesSetup(BillingRegistration billingRegistration) {
        super(1);
        this.parent = billingRegistration;
    }
}
