package game.packet;

import a0.r.b.Function1;
import a0.r.c.FunctionReferenceImpl;
import a0.r.c.Intrinsics;

import app.store.packet.read.PurchaseResultPacket;

/**
 * Registered for id 113; builds a PurchaseResultPacket through its byte array constructor.
 */
public final class StatePacketFactory extends FunctionReferenceImpl implements Function1<byte[], PurchaseResultPacket> {
    public static final StatePacketFactory INSTANCE = new StatePacketFactory();

    public StatePacketFactory() {
        // Arity 1, matching that single byte array constructor.
        super(1, PurchaseResultPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public PurchaseResultPacket invoke(byte[] param) {
        Intrinsics.e(param, "p1");
        return new PurchaseResultPacket(param);
    }
}
