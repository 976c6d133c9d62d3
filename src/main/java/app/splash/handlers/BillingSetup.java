/*
 * Run action of the "inapp0" splash stage: it asks the billing service to load products and
 * completes the stage through ClosePopup when the CallbackAdapter invokes it.
 */
package app.splash.handlers;

import android.content.Context;

import app.billing.CallbackAdapter;
import app.billing.GoogleBillingService;
import app.graphics.ViewExtensionsKt;
import app.wizard.Stage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingSetup extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final InappRegistration parent;

    @Override
    public Unit invoke(Stage arg) {
        Stage stage = (Stage)arg;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        Context context = this.parent.registrar.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        GoogleBillingService billingService = ViewExtensionsKt.getNetServiceLocator(context).getBillingService();
        // The stage completes only when this callback fires; until then the stage stays open.
        billingService.loadProducts(new CallbackAdapter(new ClosePopup(stage)));
        return Unit.INSTANCE;
    }

    public BillingSetup(InappRegistration parent) {
        super(1);
        this.parent = parent;
    }
}
