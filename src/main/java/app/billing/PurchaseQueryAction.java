/*
 * Runs a wizard stage that queries the client's owned in-app purchases and, if there are any,
 * requests SKU details for them, leaving PurchaseQueryCallback to finish the stage. A failed query
 * cancels the stage, and an empty purchase list completes it at once. The client comes from the
 * BillingRegistration reached through QueryProductsSetup.
 */
package app.billing;

import android.text.TextUtils;

import app.wizard.Stage;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseQueryAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Stage, kotlin.Unit> {
    public final QueryProductsSetup parent;

    @Override
    public kotlin.Unit invoke(Stage stage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stage, "$receiver");
        BillingClient client = this.parent.parent.billingClient;

        // Blocks the calling thread for at most 5000 ms.
        Purchase.PurchasesResult purchaseResult = client.queryPurchases(BillingClient.SkuType.INAPP);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseResult, "client.queryPurchases(BillingClient.SkuType.INAPP)");
        // 0 is the billing library's OK code; only then is the purchase list read.
        if (purchaseResult.getResponseCode() == 0) {
            Collection<Purchase> purchases = purchaseResult.getPurchasesList();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchases, "purchases.purchasesList");
            if (!purchases.isEmpty()) {
                List<Purchase> purchasesList = purchaseResult.getPurchasesList();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchasesList, "purchases.purchasesList");

                // The list's size is used as the initial capacity; 10 applies only when the
                // argument is not a collection.
                ArrayList<String> skus = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(purchasesList, 10));
                for (Purchase it : purchasesList) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    // Only each purchase's first SKU is requested, and duplicates are kept: two
                    // purchases of "x" give ["x", "x"].
                    skus.add(it.getSkus().get(0));
                }

                ArrayList<String> skuList = new ArrayList<>(skus);
                BillingClient billingClient = this.parent.parent.billingClient;
                // The callback keeps the stage and the purchases result so it can later take the
                // last purchase's SKU and replay the purchases.
                PurchaseQueryCallback callback = new PurchaseQueryCallback(this, stage, purchaseResult);
                // If the client is not ready or the request cannot be scheduled, the callback gets
                // a null list and cancels the stage.
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build(), callback);
            } else {
                // No owned purchases means nothing to replay, so the stage ends here.
                stage.complete();
            }
        } else {
            // Any non-OK code cancels the stage without requesting details.
            stage.cancel();
        }


        return kotlin.Unit.INSTANCE;
    }

    public PurchaseQueryAction(QueryProductsSetup queryProductsSetup) {
        super(1);
        this.parent = queryProductsSetup;
    }
}
