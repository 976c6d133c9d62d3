/*
 * Configures a two-stage wizard that first connects a billing client and then runs a purchase
 * flow. It holds the service, client, purchase listener, token and ready callback, and its stage
 * builders read these back through this object. The "connect" stage is added before "purchase",
 * and on dispose the wizard ends the client connection and then invokes onReady.
 */
package app.billing;

import app.wizard.WizardBuilder;

public final class BillingConnectionSetup extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<WizardBuilder, kotlin.Unit> {
    public final GoogleBillingService service;
    public final com.android.billingclient.api.BillingClient client;
    public final GoogleBillingService.PurchaseListener listener;
    public final String token;
    public final kotlin.jvm.functions.Function0 onReady;

    @Override
    public kotlin.Unit invoke(WizardBuilder builder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.addStage("connect", new ReadyCheckStarterAlt(this));
        builder.addStage("purchase", new PurchaseFlowSetup(this));
        builder.setOnDispose(new DisconnectCallback(this));
        return kotlin.Unit.INSTANCE;
    }

    public BillingConnectionSetup(final GoogleBillingService googleBillingService,
                                  final com.android.billingclient.api.BillingClient client,
                                  final GoogleBillingService.PurchaseListener purchaseListener,
                                  final String token,
                                  final kotlin.jvm.functions.Function0 onReady) {
        // An arity of 1 matches the single builder argument that Function1 receives.
        super(1);
        this.service = googleBillingService;
        this.client = client;
        this.listener = purchaseListener;
        this.token = token;
        this.onReady = onReady;
    }
}
