package game.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(param, "p1");
        return new GameJoinPacket(param);
    }
}
