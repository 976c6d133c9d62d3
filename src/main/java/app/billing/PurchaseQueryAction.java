package app.billing;

import android.text.TextUtils;

import app.util.CollectionUtils;
import app.wizard.Stage;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stage that lists owned in-app purchases and, when there are any, queries SKU details for them.
 */
public final class PurchaseQueryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<Stage, kotlin.Unit> {
    public final QueryProductsSetup parent;

    @Override
    public kotlin.Unit invoke(Stage stage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stage, "$receiver");
        e.d.a.a.b client = (e.d.a.a.b) this.parent.parent.billingClient;

        Purchase.a purchaseResult;
        if (!client.b()) {
            purchaseResult = new Purchase.a(e.d.a.a.u.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
            e.d.a.c.a.f("BillingClient", "Please provide a valid SKU type.");
            purchaseResult = new Purchase.a(e.d.a.a.u.f, null);
        } else {
            // Blocks the calling thread for at most 5000 ms. A timeout or cancellation yields u.m,
            // and any other failure yields u.h.
            Future job = client.f(new e.d.a.a.o(client, "inapp"), 5000L, null);

            try {
                purchaseResult = (Purchase.a) job.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException ex) {
                purchaseResult = new Purchase.a(e.d.a.a.u.m, null);
            } catch (Exception ex) {
                purchaseResult = new Purchase.a(e.d.a.a.u.h, null);
            }
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseResult, "client.queryPurchases(BillingClient.SkuType.INAPP)");
        if (purchaseResult.b.a == 0) {
            Collection<Purchase> purchases = purchaseResult.a;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchases, "purchases.purchasesList");
            // With no owned purchases, the stage completes at once and no SKU query is made.
            if (!purchases.isEmpty()) {
                List<Purchase> purchasesList = purchaseResult.a;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchasesList, "purchases.purchasesList");

                ArrayList<String> skus = new ArrayList<>(CollectionUtils.sizeOrDefault(purchasesList, 10));
                for (Purchase it : purchasesList) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    skus.add(it.a());
                }

                // The SKU list holds one entry per purchase, duplicates included.
                ArrayList<String> skuList = new ArrayList<>(skus);
                e.d.a.a.a billingClient = this.parent.parent.billingClient;
                PurchaseQueryCallback callback = new PurchaseQueryCallback(this, stage, purchaseResult);
                e.d.a.a.b clientImpl = (e.d.a.a.b) billingClient;
                // If clientImpl.b() is false or the request cannot be scheduled, the callback gets
                // a null list and cancels the stage.
                if (!clientImpl.b()) {
                    callback.a(e.d.a.a.u.l, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    e.d.a.c.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    callback.a(e.d.a.a.u.f, null);
                } else if (clientImpl.f(new e.d.a.a.a0_2(clientImpl, "inapp", skuList, null, callback), 30000L,
                        new e.d.a.a.c0_2(callback)) == null) {
                    callback.a(clientImpl.h(), null);
                }
            } else {
                stage.complete();
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    public PurchaseQueryAction(QueryProductsSetup queryProductsSetup) {
        super(1);
        this.parent = queryProductsSetup;
    }
}
