/*
 * Passed to QueryTask by PurchaseListener, alongside PurchaseResultHandler, to read the state
 * field of a PurchaseResultPacket reply. The superclass arguments give the property name "result"
 * and its getter signature, and get throws ClassCastException for any other type.
 */
package app.billing;

import app.store.packet.read.PurchaseResultPacket;

/**
 * Property reference to {@link PurchaseResultPacket#result}.
 */
public final class PurchaseResultAccessor extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1 INSTANCE = new PurchaseResultAccessor();

    @Override
    public Object get(Object purchasePacket) {
        return ((PurchaseResultPacket) purchasePacket).state;
    }

    public PurchaseResultAccessor() {
        super(PurchaseResultPacket.class, "result", "getResult()Lcom/fenbeza/coreapp/pm/protocol/data/PurchaseConfirmation;", 0);
    }
}
