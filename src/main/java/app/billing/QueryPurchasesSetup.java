/*
 * Stage builder that sets the stage's run action to a ConnectedSetup holding this object. That
 * action starts the BillingRegistration's client connection, and BillingSetupListener then ends
 * the stage.
 */
package app.billing;

import app.wizard.StageBuilder;

public final class QueryPurchasesSetup extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<StageBuilder, kotlin.Unit> {
    public final BillingRegistration parent;

    @Override
    public kotlin.Unit invoke(StageBuilder builder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setRun(new ConnectedSetup(this));
        return kotlin.Unit.INSTANCE;
    }

    public QueryPurchasesSetup(BillingRegistration billingRegistration) {
        super(1);
        this.parent = billingRegistration;
    }
}
