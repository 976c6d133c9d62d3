/*
 * Acts on the server's state for one purchase receipt sent by PurchaseListener. A PurchaseError
 * consumes an unacknowledged purchase, or reports true for an acknowledged one with the pending
 * SKU; error code 1 also dispatches the error's timestamp to the service's purchaseListeners. An
 * idle, failed or null state reports false for the pending SKU, and any other state does nothing.
 */
package app.billing;

import app.store.packet.write.PurchaseReceiptPacket;
import app.store.purchase.state.PurchaseFailed;
import app.store.purchase.state.PurchaseIdle;
import app.store.purchase.state.PurchaseError;
import app.store.purchase.state.PurchaseState;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

public final class PurchaseResultHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<PurchaseReceiptPacket, PurchaseState, kotlin.Unit> {
    public final GoogleBillingService.PurchaseListener listener;
    public final Purchase purchase;

    @Override
    public kotlin.Unit invoke(PurchaseReceiptPacket packet, PurchaseState pResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packet, "<anonymous parameter 0>");

        if (pResponse instanceof PurchaseError) {
            // For an unacknowledged purchase, the outcome is reported later by
            // ConsumeResponseListener, not here.
            if (!purchase.isAcknowledged()) {
                String token = purchase.getPurchaseToken();
                com.android.billingclient.api.ConsumeParams consumeParams = com.android.billingclient.api.ConsumeParams.newBuilder()
                        .setPurchaseToken(token)
                        .build();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(consumeParams, "ConsumeParams.newBuilder\u2026                 .build()");
                com.android.billingclient.api.BillingClient client = listener.client;
                if (client == null) {
                    // A null client means setClient was never called on this listener.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener(this);
                client.consumeAsync(consumeParams, consumeResponseListener);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.getSkus().get(0), listener.pendingSku)) {
                listener.onResult.invoke(Boolean.TRUE);
            }

            // This check runs after, and independently of, the consume or report step, for
            // acknowledged and unacknowledged purchases alike.
            if (((PurchaseError) pResponse).code == 1) {
                listener.service.purchaseListeners.dispatch(new TimeoutForwarder(pResponse));
            }

        } else if (((pResponse instanceof PurchaseIdle) || (pResponse instanceof PurchaseFailed) || pResponse == null)
                && kotlin.jvm.internal.Intrinsics.areEqual(purchase.getSkus().get(0), listener.pendingSku)) {
            // Other SKUs in these states end without any report.
            listener.onResult.invoke(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }

    public PurchaseResultHandler(GoogleBillingService.PurchaseListener purchaseListener, Purchase purchase) {
        super(2);
        this.listener = purchaseListener;
        this.purchase = purchase;
    }
}
