package game.packet;

import a0.r.b.Function1;
import a0.r.c.FunctionReferenceImpl;
import a0.r.c.Intrinsics;

/**
 * Shared constructor reference that the registry calls for id -71.
 */
public final class GameJoinPacketFactory extends FunctionReferenceImpl implements Function1<byte[], GameJoinPacket> {
    public static final GameJoinPacketFactory INSTANCE = new GameJoinPacketFactory();

    public GameJoinPacketFactory() {
        // Arity 1, matching GameJoinPacket's single byte array constructor.
        super(1, GameJoinPacket.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public GameJoinPacket invoke(byte[] param) {
        Intrinsics.e(param, "p1");
        return new GameJoinPacket(param);
    }
}
