/*
 * Wizard dispose callback that ends the parent's billing client connection and then runs the
 * parent's onReady callback, in that order.
 */
package app.billing;

public final class DisconnectCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final BillingConnectionSetup parent;

    @Override
    public kotlin.Unit invoke() {
        parent.client.endConnection();
        parent.onReady.invoke();
        return kotlin.Unit.INSTANCE;
    }

    public DisconnectCallback(BillingConnectionSetup billingConnectionSetup) {
        super(0);
        this.parent = billingConnectionSetup;
    }
}
