package app.billing;

import app.store.packet.read.PurchaseResultPacket;

/**
 * Property reference to {@link PurchaseResultPacket#result}.
 */
public final class PurchaseResultAccessor extends a0.r.c.r_2 {
    /**
     * Shared single instance, passed to QueryTask to pick the result field out of a
     * PurchaseResultPacket reply.
     */
    public static final a0.v.g INSTANCE = new PurchaseResultAccessor();

    @Override
    public Object get(Object purchasePacket) {
        // Any other packet type throws ClassCastException.
        return ((PurchaseResultPacket) purchasePacket).result;
    }

    public PurchaseResultAccessor() {
        super(PurchaseResultPacket.class, "result", "getResult()Lcom/fenbeza/coreapp/pm/protocol/data/PurchaseConfirmation;", 0);
    }
}
