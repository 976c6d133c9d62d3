/*
 * Configures a wizard for a billing session: it registers two stages under the keys "connect" and
 * "restore", each built by a setup object that receives this registration, and a dispose action
 * that disconnects. The four fields are shared state that those helpers read back through this
 * instance. The constructor sets all of them, so they are in place before invoke can run.
 */
package app.billing;

import app.wizard.WizardBuilder;

import com.android.billingclient.api.BillingClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingRegistration extends Lambda<Unit> implements Function1<WizardBuilder, Unit> {
    public final BillingClient billingClient;
    public final Function0<Unit> onDisconnect;
    public final GoogleBillingService.PurchaseListener purchaseListener;
    public final GoogleBillingService service;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(WizardBuilder obj) {
        WizardBuilder wizardBuilder = (WizardBuilder) obj;
        Intrinsics.checkNotNullParameter(wizardBuilder, "$receiver");
        // Stages are added in this order, and each setup object gets this instance so it can read
        // the client, listener and service fields above.
        wizardBuilder.addStage("connect", new QueryPurchasesSetup(this));
        wizardBuilder.addStage("restore", new QueryProductsSetup(this));
        wizardBuilder.setOnDispose(new DisconnectAction(this));
        return Unit.INSTANCE;
    }

    public BillingRegistration(GoogleBillingService googleBillingService, BillingClient billingClient, GoogleBillingService.PurchaseListener purchaseListener, Function0<Unit> function0) {
        // The 1 passed up is the arity of this one-argument function.
        super(1);
        this.service = googleBillingService;
        this.billingClient = billingClient;
        this.purchaseListener = purchaseListener;
        this.onDisconnect = function0;
    }
}
