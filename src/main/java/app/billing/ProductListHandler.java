/*
 * Receives the server's reply to a product query and ends a wizard stage with it. A non-null list
 * of string pairs replaces the service's imageIds map and completes the stage; a null list leaves
 * the map unchanged and cancels the stage. The query packet argument is only null-checked.
 */
package app.billing;

import app.store.packet.write.PurchaseQueryPacket;
import app.wizard.Stage;

import java.util.List;

public final class ProductListHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit>
        implements kotlin.jvm.functions.Function2<PurchaseQueryPacket, List<? extends kotlin.Pair<? extends String, ? extends String>>, kotlin.Unit> {
    public final ServiceStarter owner;
    public final Stage continuation;

    @Override
    public kotlin.Unit invoke(PurchaseQueryPacket purchaseQueryPacket,
                  List<? extends kotlin.Pair<? extends String, ? extends String>> products) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseQueryPacket, "<anonymous parameter 0>");
        if (products != null) {
            // When keys repeat, the later pair wins: [(a,1),(a,2)] gives a→2. The service is
            // reached through ServiceStarter's parent and owner chain.
            this.owner.parent.owner.service.imageIds = kotlin.collections.MapsKt.toMap(products);
            this.continuation.complete();
        } else {
            this.continuation.cancel();
        }
        return kotlin.Unit.INSTANCE;
    }

    public ProductListHandler(ServiceStarter serviceStarter, Stage stage) {
        super(2);
        this.owner = serviceStarter;
        this.continuation = stage;
    }
}
