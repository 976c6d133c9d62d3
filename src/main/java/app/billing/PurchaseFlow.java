/*
 * Starts a purchase for the "productId" route parameter. Each call creates a new PurchaseListener
 * on the billing service and builds a fresh BillingClient wired to it. It then hands the client,
 * listener, product id and callback to a BillingConnectionSetup launched on TaskRunner. setClient
 * runs before the task is launched, so the listener already holds the client when setup starts. If
 * the service's context was never set, the call throws instead.
 */
package app.billing;

import android.content.Context;

import app.ui.StrictMap;
import app.wizard.PageHistory;

import com.android.billingclient.api.BillingClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tasks.TaskRunner;

public final class PurchaseFlow extends Lambda<Unit> implements Function2<StrictMap<String, String>, Function0<? extends Unit>, Unit> {
    public final GoogleBillingService.RouteConfigurer owner;

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StrictMap<String, String> obj, Function0<? extends Unit> obj2) {
        StrictMap strictMap = (StrictMap) obj;
        Function0 function0 = (Function0) obj2;
        Intrinsics.checkNotNullParameter(strictMap, "params");
        Intrinsics.checkNotNullParameter(function0, "callback");
        String str = (String) strictMap.get("productId");
        GoogleBillingService googleBillingService = this.owner.service;
        GoogleBillingService.PurchaseListener purchaseListener = googleBillingService.new PurchaseListener();
        Context context = googleBillingService.context;
        if (context != null) {
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.setListener(purchaseListener);
            builder.enablePendingPurchases();
            BillingClient billingClient = builder.build();
            Intrinsics.checkNotNullExpressionValue(billingClient, "BillingClient.newBuilder…\n                .build()");
            purchaseListener.setClient(billingClient);
            TaskRunner.launch(PageHistory.UsageType.DISPOSABLE, new BillingConnectionSetup(googleBillingService, billingClient, purchaseListener, str, function0));
            return Unit.INSTANCE;
        }
        // Kotlin's uninitialized-property helper always throws, so the following throw is never
        // reached; a null context ends the call with an exception.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public PurchaseFlow(GoogleBillingService.RouteConfigurer productSession) {
        super(2);
        this.owner = productSession;
    }
}
