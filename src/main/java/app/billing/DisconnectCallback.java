package app.billing;

/**
 * Runs when the wizard is disposed: calls client.a() on the parent first, then fires its onReady
 * callback.
 */
public final class DisconnectCallback extends a0.r.c.k implements a0.r.b.a<a0.m> {
    public final BillingConnectionSetup parent;

    @Override
    public a0.m b() {
        parent.client.a();
        parent.onReady.b();
        return a0.m.a;
    }

    public DisconnectCallback(BillingConnectionSetup billingConnectionSetup) {
        super(0);
        this.parent = billingConnectionSetup;
    }
}
