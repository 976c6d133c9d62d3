package app.billing;

import app.store.packet.write.PurchaseQueryPacket;
import app.wizard.Stage;

import java.util.List;

public final class ProductListHandler extends a0.r.c.k
        implements a0.r.b.p<PurchaseQueryPacket, List<? extends a0.g<? extends String, ? extends String>>, a0.m> {
    public final ServiceStarter owner;
    public final Stage continuation;

    @Override
    public a0.m f(PurchaseQueryPacket purchaseQueryPacket,
                  List<? extends a0.g<? extends String, ? extends String>> products) {
        a0.r.c.j.e(purchaseQueryPacket, "<anonymous parameter 0>");
        // A null product list cancels the stage. Otherwise imageIds is replaced with a0.n.g.E of
        // the list before the stage completes.
        if (products != null) {
            this.owner.parent.owner.service.imageIds = a0.n.g.E(products);
            this.continuation.complete();
        } else {
            this.continuation.cancel();
        }
        return a0.m.a;
    }

    public ProductListHandler(ServiceStarter serviceStarter, Stage stage) {
        super(2);
        this.owner = serviceStarter;
        this.continuation = stage;
    }
}
