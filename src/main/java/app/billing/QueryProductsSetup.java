/*
 * Stage builder that sets the stage's run action to a PurchaseQueryAction holding this object.
 * Through parent, the action reaches the BillingRegistration's client, service and purchase
 * listener.
 */
package app.billing;

import app.wizard.StageBuilder;

public final class QueryProductsSetup extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<StageBuilder, kotlin.Unit> {
    public final BillingRegistration parent;

    @Override
    public kotlin.Unit invoke(StageBuilder builder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setRun(new PurchaseQueryAction(this));
        return kotlin.Unit.INSTANCE;
    }

    public QueryProductsSetup(BillingRegistration billingRegistration) {
        super(1);
        this.parent = billingRegistration;
    }
}
