/*
 * Shared stateless factory that turns raw packet bytes into a ProductListPacket; PacketRegistry
 * registers it for code 112.
 */
package game.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.store.packet.read.ProductListPacket;

public final class BalancePacketFactory extends kotlin.jvm.internal.Lambda<ProductListPacket> implements Function1<byte[], ProductListPacket> {
    /**
     * A single instance serves every registration, since invoke keeps no state.
     */
    public static final BalancePacketFactory INSTANCE = new BalancePacketFactory();

    public BalancePacketFactory() {
        super(1);
    }

    @Override
    public ProductListPacket invoke(byte[] param) {
        Intrinsics.checkNotNullParameter(param, "p1");
        return new ProductListPacket(param);
    }
}
