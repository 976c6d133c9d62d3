package game.packet;

import a0.r.b.Function1;
import a0.r.c.FunctionReferenceImpl;
import a0.r.c.Intrinsics;

import app.store.packet.read.ProductListPacket;

/**
 * Registered for id 112; builds a ProductListPacket through its byte array constructor.
 */
public final class BalancePacketFactory extends FunctionReferenceImpl implements Function1<byte[], ProductListPacket> {
    public static final BalancePacketFactory INSTANCE = new BalancePacketFactory();

    public BalancePacketFactory() {
        // Arity 1, matching that single byte array constructor.
        super(1, ProductListPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public ProductListPacket invoke(byte[] param) {
        Intrinsics.e(param, "p1");
        return new ProductListPacket(param);
    }
}
