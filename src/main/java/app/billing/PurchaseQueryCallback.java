package app.billing;

import app.wizard.Stage;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Handles SKU details for owned purchases: caches them, points the listener at the last purchase,
 * then replays all owned purchases through it.
 */
public final class PurchaseQueryCallback implements e.d.a.a.i {
    public final Purchase.a purchaseResult;
    public final PurchaseQueryAction queryAction;
    public final Stage continuation;

    @Override
    public final void a(e.d.a.a.e_2 responseCode, List<SkuDetails> list) {
        // A null list cancels the stage. Otherwise the stage finishes only once the listener
        // reports a result.
        if (list != null) {
            queryAction.parent.parent.service.skuDetails.addAll(list);
            e.d.a.a.e_2.a resultBuilder = e.d.a.a.e_2.a();
            resultBuilder.a = 0;
            e.d.a.a.e_2 billingResult = resultBuilder.a();
            a0.r.c.j.d(billingResult, "BillingResult.newBuilder\u2026gResponseCode.OK).build()");
            PurchaseQueryAction queryAction = this.queryAction;
            GoogleBillingService.PurchaseListener listener = queryAction.parent.parent.purchaseListener;
            List<Purchase> purchasesList = purchaseResult.a;
            a0.r.c.j.d(purchasesList, "purchases.purchasesList");
            // Taking the last element is only safe because PurchaseQueryAction calls this only for
            // a non-empty purchase list.
            Object lastPurchase = a0.n.g.q(purchasesList);
            a0.r.c.j.d(lastPurchase, "purchases.purchasesList.last()");
            String pendingSKU = ((Purchase) lastPurchase).a();
            a0.r.c.j.d(pendingSKU, "purchases.purchasesList.last().sku");
            a0.r.c.j.e(pendingSKU, "<set-?>");
            listener.pendingSku = pendingSKU;
            listener = queryAction.parent.parent.purchaseListener;
            PurchaseCallbackListener callbackListener = new PurchaseCallbackListener();
            a0.r.c.j.e(callbackListener, "<set-?>");
            listener.onResult = callbackListener;
            listener = queryAction.parent.parent.purchaseListener;
            purchasesList = purchaseResult.a;
            a0.r.c.j.d(purchasesList, "purchases.purchasesList");
            // The replay uses a result built with a set to 0, so every purchase goes through the
            // listener's case 0 receipt path.
            listener.a(billingResult, a0.n.g.H(purchasesList));
        } else {
            continuation.cancel();
        }
    }

    public PurchaseQueryCallback(PurchaseQueryAction queryAction, Stage continuation, Purchase.a purchaseResult) {
        this.queryAction = queryAction;
        this.continuation = continuation;
        this.purchaseResult = purchaseResult;
    }

    /**
     * True or false alike clears the cached SKU details and completes the stage, so the next
     * loadProducts queries again.
     */
    final class PurchaseCallbackListener extends a0.r.c.k implements a0.r.b.l<Boolean, a0.m> {
        @Override
        public a0.m h(Boolean value) {
            value.booleanValue();
            PurchaseQueryCallback purchaseQueryCallback = PurchaseQueryCallback.this;
            purchaseQueryCallback.queryAction.parent.parent.service.skuDetails.clear();
            purchaseQueryCallback.continuation.complete();
            return a0.m.a;
        }

        PurchaseCallbackListener() {
            super(1);
        }
    }
}
