/*
 * Stage action that sends a PurchaseQueryPacket through a QueryTask built on the billing service's
 * context, expecting a ProductListPacket reply that ProductsAccessor and ProductListHandler
 * process. The handler receives this stage, so the stage's outcome depends on that handler, not on
 * invoke returning.
 */
package app.billing;

import app.query.QueryTask;
import app.store.packet.read.ProductListPacket;
import app.store.packet.write.PurchaseQueryPacket;
import app.wizard.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceStarter extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final ConnectStarter parent;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Stage obj) {
        Stage stage = (Stage) obj;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        new QueryTask(GoogleBillingService.getContext(this.parent.owner.service), new PurchaseQueryPacket(), ProductListPacket.class, ProductsAccessor.INSTANCE, new ProductListHandler(this, stage));
        return Unit.INSTANCE;
    }

    public ServiceStarter(ConnectStarter connectStarter) {
        super(1);
        this.parent = connectStarter;
    }
}
