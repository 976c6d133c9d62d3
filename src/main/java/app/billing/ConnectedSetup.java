/*
 * Runs a wizard stage by starting the connection of the billing client held by the
 * BillingRegistration two parents up. The stage is not ended here: BillingSetupListener later
 * completes or cancels it.
 */
package app.billing;

import app.wizard.Stage;

public final class ConnectedSetup extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Stage, kotlin.Unit> {
    public final QueryPurchasesSetup parent;

    @Override
    public kotlin.Unit invoke(Stage stage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stage, "$receiver");
        this.parent.parent.billingClient.startConnection(new BillingSetupListener(stage));
        return kotlin.Unit.INSTANCE;
    }

    public ConnectedSetup(QueryPurchasesSetup queryPurchasesSetup) {
        super(1);
        this.parent = queryPurchasesSetup;
    }
}
