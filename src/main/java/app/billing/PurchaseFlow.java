package app.billing;

import android.content.Context;

import app.ui.StrictMap;
import app.wizard.Wizard;

import com.android.billingclient.api.BillingClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.common.CollectionUtils;

/**
 * Builds a new BillingClient for each purchase, wired to a new PurchaseListener, and runs a
 * disposable wizard for the given productId.
 */
public final class PurchaseFlow extends Lambda implements Function2<StrictMap<String, String>, Function0<? extends Unit>, Unit> {
    public final ProductSession owner;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        StrictMap strictMap = (StrictMap) obj;
        Function0 function0 = (Function0) obj2;
        Intrinsics.e(strictMap, "params");
        Intrinsics.e(function0, "callback");
        String str = (String) strictMap.get("productId");
        GoogleBillingService googleBillingService = this.owner.service;
        GoogleBillingService.PurchaseListener purchaseListener = googleBillingService.new PurchaseListener();
        Context context = googleBillingService.context;
        if (context != null) {
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.c = purchaseListener;
            builder.a = true;
            BillingClient billingClient = builder.a();
            Intrinsics.d(billingClient, "BillingClient.newBuilder…\n                .build()");
            // The listener receives its client before the wizard starts, so the client is already
            // set when any stage runs.
            purchaseListener.setClient(billingClient);
            CollectionUtils.runWizard(Wizard.Mode.DISPOSABLE, false, null, new BillingConnectionSetup(googleBillingService, billingClient, purchaseListener, str, function0), 6);
            return Unit.INSTANCE;
        }
        // With a null context the method never returns normally.
        Intrinsics.k("context");
        throw null;
    }

    public PurchaseFlow(ProductSession productSession) {
        super(2);
        this.owner = productSession;
    }
}
