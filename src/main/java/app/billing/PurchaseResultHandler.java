package app.billing;

import app.store.packet.write.PurchaseReceiptPacket;
import app.store.purchase.state.PurchaseFailed;
import app.store.purchase.state.PurchasePending;
import app.store.purchase.state.PurchaseResponse;
import app.store.purchase.state.PurchaseState;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

/**
 * Handles the server reply to a purchase receipt. It reports to listener.onResult only for the
 * purchase whose SKU is pending.
 */
public final class PurchaseResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2<PurchaseReceiptPacket, PurchaseState, kotlin.Unit> {
    public final GoogleBillingService.PurchaseListener listener;
    public final Purchase purchase;

    @Override
    public kotlin.Unit invoke(PurchaseReceiptPacket packet, PurchaseState pResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packet, "<anonymous parameter 0>");

        if (pResponse instanceof PurchaseResponse) {
            // optBoolean defaults to true, so a purchase without an "acknowledged" field counts as
            // acknowledged and is not consumed.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                JSONObject purchases = purchase.c;
                // Prefers "token" and falls back to "purchaseToken"; if both are missing, the
                // token is an empty string.
                String token = purchases.optString("token", purchases.optString("purchaseToken"));
                e.d.a.a.f_2 consumeParams = new e.d.a.a.f_2(null);
                consumeParams.a = token;
                consumeParams.b = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(consumeParams, "ConsumeParams.newBuilder\u2026                 .build()");
                e.d.a.a.a client = listener.client;
                if (client == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener(this);
                e.d.a.a.b clientImpl = (e.d.a.a.b) client;
                if (!clientImpl.b()) {
                    // When clientImpl.b() is false, the listener is called straight away with u.l
                    // instead of waiting for an async reply.
                    consumeResponseListener.a(e.d.a.a.u.l, null);
                } else if (clientImpl.f(new e.d.a.a.f0(clientImpl, consumeParams, consumeResponseListener), 30000L,
                        new e.d.a.a.e0(consumeResponseListener)) == null) {
                    consumeResponseListener.a(clientImpl.h(), null);
                }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.a(), listener.pendingSku)) {
                listener.onResult.invoke(Boolean.TRUE);
            }

            // Code 1 also notifies every registered purchase listener with the response timestamp.
            if (((PurchaseResponse) pResponse).code == 1) {
                listener.service.purchaseListeners.dispatch(new TimeoutForwarder(pResponse));
            }

        } else if (((pResponse instanceof PurchasePending) || (pResponse instanceof PurchaseFailed) || pResponse == null)
                && kotlin.jvm.internal.Intrinsics.areEqual(purchase.a(), listener.pendingSku)) {
            // Pending, failed or missing replies report false, but only for the pending SKU.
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
