/*
 * Dispose action for a billing wizard: runs the registration's onDisconnect callback, then ends
 * the BillingClient connection, in that order.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectAction extends Lambda<Unit> implements Function0<Unit> {
    public final BillingRegistration parent;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        this.parent.onDisconnect.invoke();
        // Because this comes after the callback, the callback runs while the connection is still
        // open.
        this.parent.billingClient.endConnection();
        return Unit.INSTANCE;
    }

    public DisconnectAction(BillingRegistration billingRegistration) {
        super(0);
        this.parent = billingRegistration;
    }
}
