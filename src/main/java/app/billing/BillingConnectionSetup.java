package app.billing;

import app.wizard.WizardBuilder;

/**
 * Builds a two-stage wizard, "connect" then "purchase". Both stages share this object's client,
 * listener, token and onReady callback.
 */
public final class BillingConnectionSetup extends a0.r.c.k implements a0.r.b.l<WizardBuilder, a0.m> {
    public final GoogleBillingService service;
    public final e.d.a.a.a client;
    public final GoogleBillingService.PurchaseListener listener;
    public final String token;
    public final a0.r.b.a onReady;

    @Override
    public a0.m h(WizardBuilder builder) {
        a0.r.c.j.e(builder, "$receiver");
        builder.addStage("connect", new ReadyCheckStarterAlt(this));
        builder.addStage("purchase", new PurchaseFlowSetup(this));
        // Disposal runs DisconnectCallback, so onReady fires after the client call whenever the
        // wizard is disposed.
        builder.setOnDispose(new DisconnectCallback(this));
        return a0.m.a;
    }

    public BillingConnectionSetup(final GoogleBillingService googleBillingService,
                                  final e.d.a.a.a client,
                                  final GoogleBillingService.PurchaseListener purchaseListener,
                                  final String token,
                                  final a0.r.b.a onReady) {
        super(1);
        this.service = googleBillingService;
        this.client = client;
        this.listener = purchaseListener;
        this.token = token;
        this.onReady = onReady;
    }
}
