/*
 * Stage builder for the "purchase" stage of BillingConnectionSetup's wizard. It sets the run
 * action to a BillingPurchaseAction built from this object, through whose parent the action can
 * reach the setup's service, client, listener, token and onReady.
 */
package app.billing;

import app.wizard.StageBuilder;

public final class PurchaseFlowSetup extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<StageBuilder, kotlin.Unit> {
    public final BillingConnectionSetup parent;

    @Override
    public kotlin.Unit invoke(StageBuilder builder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setRun(new BillingPurchaseAction(this));
        return kotlin.Unit.INSTANCE;
    }

    public PurchaseFlowSetup(BillingConnectionSetup billingConnectionSetup) {
        super(1);
        this.parent = billingConnectionSetup;
    }
}
