package app.splash.handlers;

import game.packet.GameJoinPacket;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the response unchanged. It keeps no state, so one shared instance serves every query.
 */
public final class IdentityMapper extends Lambda implements Function1<GameJoinPacket, GameJoinPacket> {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    @Override
    public Object h(Object arg) {
        GameJoinPacket c = (GameJoinPacket)arg;
        Intrinsics.e(c, "c");
        return c;
    }

    public IdentityMapper() {
        super(1);
    }
}
