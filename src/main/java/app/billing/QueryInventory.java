package app.billing;

import android.text.TextUtils;

import app.wizard.Stage;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.u;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the keys of service.imageIds as the "inapp" SKU list. The list is copied so that later
 * changes to the map do not alter the query.
 */
public final class QueryInventory extends Lambda implements Function1<Stage, Unit> {
    public final QueryStarter owner;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Stage stage = (Stage) obj;
        Intrinsics.e(stage, "$receiver");
        ArrayList arrayList = new ArrayList(CollectionsKt.D(this.owner.owner.service.imageIds.keySet()));
        BillingClient billingClient = this.owner.owner.billingClient;
        SkuDetailsListener listener = new SkuDetailsListener(this, stage);
        // Throws ClassCastException if the client is any other BillingClient implementation.
        BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
        // Asynchronous in-app SKU query; every failure path reports to the listener with a null list
        if (!clientImpl.b()) {
            listener.onSkuDetailsResponse(u.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
            e.d.a.c.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.onSkuDetailsResponse(u.f, null);
        } else if (clientImpl.f(new a0_2(clientImpl, "inapp", arrayList, null, listener), 30000L, new c0_2(listener)) == null) {
            listener.onSkuDetailsResponse(clientImpl.h(), null);
        }
        return Unit.INSTANCE;
    }

    public QueryInventory(QueryStarter queryStarter) {
        super(1);
        this.owner = queryStarter;
    }
}
