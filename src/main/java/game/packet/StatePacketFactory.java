/*
 * Shared stateless factory that turns raw packet bytes into a PurchaseResultPacket; PacketRegistry
 * registers it for code 113.
 */
package game.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.store.packet.read.PurchaseResultPacket;

public final class StatePacketFactory extends kotlin.jvm.internal.Lambda<PurchaseResultPacket> implements Function1<byte[], PurchaseResultPacket> {
    /**
     * A single instance serves the registration, since invoke keeps no state and only wraps the
     * bytes.
     */
    public static final StatePacketFactory INSTANCE = new StatePacketFactory();

    public StatePacketFactory() {
        super(1);
    }

    @Override
    public PurchaseResultPacket invoke(byte[] param) {
        Intrinsics.checkNotNullParameter(param, "p1");
        return new PurchaseResultPacket(param);
    }
}
