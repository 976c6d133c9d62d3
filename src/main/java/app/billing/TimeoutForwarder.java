/*
 * Dispatch action for the service's purchaseListeners: applied to each listener, it passes on the
 * error's timestamp. The source is stored as a PurchaseState but cast to PurchaseError on each
 * call, and PurchaseResultHandler creates this only inside its PurchaseError branch.
 */
package app.billing;

import app.store.purchase.state.PurchaseError;
import app.store.purchase.state.PurchaseState;

public final class TimeoutForwarder extends kotlin.jvm.internal.Lambda<kotlin.Unit>
        implements kotlin.jvm.functions.Function1<kotlin.jvm.functions.Function1<? super Long, ? extends kotlin.Unit>, kotlin.Unit> {
    public final PurchaseState source;

    @Override
    public kotlin.Unit invoke(kotlin.jvm.functions.Function1<? super Long, ? extends kotlin.Unit> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$receiver");
        listener.invoke(((PurchaseError) this.source).timestamp);
        return kotlin.Unit.INSTANCE;
    }

    public TimeoutForwarder(PurchaseState purchaseState) {
        super(1);
        this.source = purchaseState;
    }
}
