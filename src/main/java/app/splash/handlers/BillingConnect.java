/*
 * Run action of the "inapp" splash stage: it builds a Play Billing client bound to the billing
 * service's PurchaseListener and launches a BillingRegistration task with it. A DismissTask goes
 * along as the stopper, and it completes the stage when invoked.
 */
package app.splash.handlers;

import android.content.Context;

import app.billing.BillingRegistration;
import app.billing.GoogleBillingService;
import app.graphics.ViewExtensionsKt;
import app.tasks.TaskRunner;
import app.wizard.Stage;
import app.wizard.PageHistory;
import com.android.billingclient.api.BillingClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingConnect extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final InappGroup parent;

    @Override
    public Unit invoke(Stage arg) {
        Stage stage = (Stage)arg;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        // The fragment is reached through the InappGroup parent's registrar; requireContext throws
        // if the fragment is not attached.
        Context fragmentContext = this.parent.registrar.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(fragmentContext, "requireContext()");
        GoogleBillingService provider = ViewExtensionsKt.getNetServiceLocator(fragmentContext).getBillingService();
        DismissTask stopper = new DismissTask(stage);
        Intrinsics.checkNotNullParameter(stopper, "callback");
        // The listener is created before the client because the builder needs it, and it is given
        // the client afterwards through setClient.
        GoogleBillingService.PurchaseListener listener = provider.new PurchaseListener();
        Context providerContext = provider.context;
        // provider.context must have been set before this stage runs, or this throws
        // UninitializedPropertyAccessException.
        if (providerContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        } else {
            BillingClient.Builder builder = BillingClient.newBuilder(providerContext);
            builder.setListener(listener);
            builder.enablePendingPurchases();
            BillingClient client = builder.build();
            Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder\u2026\n                .build()");
            listener.setClient(client);
            TaskRunner.launch(PageHistory.UsageType.DISPOSABLE, new BillingRegistration(provider, client, listener, stopper));
            return Unit.INSTANCE;
        }
    }

    public BillingConnect(InappGroup parent) {
        super(1);
        this.parent = parent;
    }
}
