/*
 * Shared stateless factory that builds a GameJoinPacket from raw bytes; PacketRegistry registers
 * it for code -71.
 */
package game.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GameJoinPacketFactory extends kotlin.jvm.internal.Lambda<GameJoinPacket> implements Function1<byte[], GameJoinPacket> {
    public static final GameJoinPacketFactory INSTANCE = new GameJoinPacketFactory();

    public GameJoinPacketFactory() {
        super(1);
    }

    @Override
    public GameJoinPacket invoke(byte[] param) {
        Intrinsics.checkNotNullParameter(param, "p1");
        // All parsing happens in the GameJoinPacket constructor, so a malformed payload throws
        // here.
        return new GameJoinPacket(param);
    }
}
