/*
 * Stage action that asks the billing client for in-app SKU details of every key in the service's
 * imageIds map, using the client owned by the wizard configurer. The reply goes to a
 * SkuDetailsListener that stores the details and then completes or cancels this stage. The stage
 * therefore finishes asynchronously, not when invoke returns.
 */
package app.billing;

import android.text.TextUtils;

import app.wizard.Stage;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QueryInventory extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final QueryStarter owner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Stage obj) {
        Stage stage = (Stage) obj;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        // The key set is copied, so later changes to imageIds do not affect this query.
        ArrayList arrayList = new ArrayList(CollectionsKt.toList(this.owner.owner.service.imageIds.keySet()));
        BillingClient billingClient = this.owner.owner.billingClient;
        SkuDetailsListener listener = new SkuDetailsListener(this, stage);
        // Asynchronous in-app SKU query; every failure path reports to the listener with a null list
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(arrayList).setType(BillingClient.SkuType.INAPP).build(), listener);
        return Unit.INSTANCE;
    }

    public QueryInventory(QueryStarter queryStarter) {
        super(1);
        this.owner = queryStarter;
    }
}
