package app.billing;

import app.wizard.Stage;

public final class ConnectedSetup extends a0.r.c.k implements a0.r.b.l<Stage, a0.m> {
    public final QueryPurchasesSetup parent;

    @Override
    public a0.m h(Stage stage) {
        a0.r.c.j.e(stage, "$receiver");
        // Hands the stage to BillingSetupListener through billingClient.d. The stage finishes from
        // that callback, not when this returns.
        this.parent.parent.billingClient.d(new BillingSetupListener(stage));
        return a0.m.a;
    }

    public ConnectedSetup(QueryPurchasesSetup queryPurchasesSetup) {
        super(1);
        this.parent = queryPurchasesSetup;
    }
}
