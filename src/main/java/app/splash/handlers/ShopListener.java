/*
 * Run action of the "meta" splash stage: it registers a DismissOnSelect observer on the portal
 * service's account, so the stage completes when a PlayerProfile is delivered. The service locator
 * comes from the fragment's context, so the fragment must be attached.
 */
package app.splash.handlers;

import android.content.Context;

import app.graphics.ViewExtensionsKt;
import app.wizard.Stage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShopListener extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final PurchaseRegistration parent;

    @Override
    public Unit invoke(Stage arg) {
        Stage stage = (Stage)arg;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        Context context = this.parent.registrar.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ViewExtensionsKt.getNetServiceLocator(context).getPortalService().observeAccount(new DismissOnSelect(stage));
        return Unit.INSTANCE;
    }

    public ShopListener(PurchaseRegistration parent) {
        super(1);
        this.parent = parent;
    }
}
