/*
 * Route handler that ignores its parameters and asks the billing service to load products. It
 * passes the result to an OpenMarketAction that holds the caller's callback, so the callback fires
 * after the market page or the error toast.
 */
package app.billing;

import app.ui.StrictMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseHandler extends Lambda<Unit> implements Function2<StrictMap<String, String>, Function0<? extends Unit>, Unit> {
    public final GoogleBillingService.RouteConfigurer owner;

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StrictMap<String, String> obj, Function0<? extends Unit> obj2) {
        StrictMap strictMap = (StrictMap) obj;
        Function0 function0 = (Function0) obj2;
        // The params map is only null-checked; the product list comes entirely from loadProducts.
        Intrinsics.checkNotNullParameter(strictMap, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(function0, "callback");
        this.owner.service.loadProducts(new OpenMarketAction(this, function0));
        return Unit.INSTANCE;
    }

    public PurchaseHandler(GoogleBillingService.RouteConfigurer productSession) {
        super(2);
        this.owner = productSession;
    }
}
