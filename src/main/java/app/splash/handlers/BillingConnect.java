package app.splash.handlers;

import android.content.Context;

import app.billing.BillingRegistration;
import app.billing.GoogleBillingService;
import app.graphics.ViewExtensionsKt;
import app.tasks.TaskRunner;
import app.wizard.Stage;
import app.wizard.StateMachine;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a billing client bound to a new purchase listener of the billing service and runs
 * registration as a disposable task. The stage completes later through DismissTask.
 */
public final class BillingConnect extends Lambda implements Function1<Stage, Unit> {
    public final InappGroup parent;

    @Override
    public Object h(Object arg) {
        Stage stage = (Stage)arg;
        Intrinsics.e(stage, "$receiver");
        Context fragmentContext = this.parent.registrar.fragment.E0();
        Intrinsics.d(fragmentContext, "requireContext()");
        GoogleBillingService provider = ViewExtensionsKt.getNetServiceLocator(fragmentContext).getBillingService();
        DismissTask stopper = new DismissTask(stage);
        Intrinsics.e(stopper, "callback");
        GoogleBillingService.PurchaseListener listener = provider.new PurchaseListener();
        Context providerContext = provider.context;
        // The billing service must already hold a context; if it is null this path throws.
        if (providerContext == null) {
            Intrinsics.k("context");
            throw null;
        } else {
            e.d.a.a.a.a_2 builder = e.d.a.a.a.c(providerContext);
            builder.c = listener;
            builder.a = true;
            e.d.a.a.a client = builder.a();
            Intrinsics.d(client, "BillingClient.newBuilder\u2026\n                .build()");
            // The listener receives the client before registration is launched with both of them.
            listener.setClient(client);
            TaskRunner.launch(StateMachine.Mode.DISPOSABLE, false, null, new BillingRegistration(provider, client, listener, stopper), 6);
            return Unit.INSTANCE;
        }
    }

    public BillingConnect(InappGroup parent) {
        super(1);
        this.parent = parent;
    }
}
