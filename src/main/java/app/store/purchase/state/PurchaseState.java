/*
 * Common base of the purchase states. The marker constructor, which the subclasses here call with
 * null, does nothing.
 */
package app.store.purchase.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PurchaseState {
    public PurchaseState() {
    }

    public PurchaseState(DefaultConstructorMarker marker) {
    }
}
